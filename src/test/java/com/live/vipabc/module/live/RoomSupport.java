package com.live.vipabc.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.functions.Action1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens a live room as a user does (a card on the home screen) and reads what the room shows. */
class RoomSupport {

    /** Logs in, opens the main screen and taps the home card of the live titled title; returns the room once it shows. */
    static ActivityController<LiveRoomActivity> openFromHome(String phone, String title) {
        TestSupport.login(phone, "123456");
        tapCard(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
        return openStarted();
    }

    /** Taps the home card of the live titled title, scrolling the list to it. */
    static void tapCard(final MainActivity main, final String title) {
        final View[] card = new View[1];
        assertTrue("home card " + title, TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                card[0] = card(main.getWindow().getDecorView(), title);
                // Further down the list, as the user scrolls to it.
                RecyclerView list = (RecyclerView) main.findViewById(R.id.recv_list);
                if (card[0] == null && list != null) list.scrollBy(0, 200);
                return card[0] != null;
            }
        }, 10000));
        card[0].performClick();
    }

    /** The room the app started last, once its living screen shows. */
    static ActivityController<LiveRoomActivity> openStarted() {
        final ActivityController<LiveRoomActivity> c = started();
        assertTrue("living screen shown", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = c.get().getSupportFragmentManager().findFragmentByTag("living");
                return f != null && f.getView() != null && f.getView().findViewById(R.id.btn_talk) != null;
            }
        }, 10000));
        return c;
    }

    /** Builds the screen the app started last (waiting for it), as Android would. */
    static ActivityController<LiveRoomActivity> started() {
        assertTrue("the room opens", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        }, 10000));
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LiveRoomActivity.class, it).setup();
    }

    /** The live-card view whose title is title, or null. */
    private static View card(View v, String title) {
        if (v.getId() == R.id.cv_live && ((TextView) v.findViewById(R.id.title)).getText().toString().equals(title)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = card(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T view(LiveRoomActivity room, int id) {
        T v = (T) room.findViewById(id);
        assertNotNull("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        return v;
    }

    /**
     * Taps a view and lets the main looper run what the tap posted (ButterKnife's clicks are shut for all views until
     * then, so a later test's taps would be dropped).
     */
    static void tap(LiveRoomActivity room, int id) {
        view(room, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row position of a list, bound as the list binds it. */
    static void tapRow(LiveRoomActivity room, int listId, int position) {
        RecyclerView list = view(room, listId);
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the profile card the room opened to load its user, and returns its view. */
    static View profileCard(final LiveRoomActivity room) {
        final View[] card = new View[1];
        assertTrue("profile card loaded", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = room.getSupportFragmentManager().findFragmentByTag("PROFILE_FRAG");
                card[0] = f == null ? null : f.getView();
                return card[0] != null && ((TextView) card[0].findViewById(R.id.tv_nickname)).getText().length() > 0;
            }
        }, 8000));
        return card[0];
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The chat lines as the chat list draws them (each row bound as the list binds it). */
    static List<String> chat(LiveRoomActivity room) {
        RecyclerView list = view(room, R.id.comm_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            StringBuilder s = new StringBuilder();
            texts(h.itemView, s);
            lines.add(s.toString());
        }
        return lines;
    }

    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps a button (dlg_left or dlg_right) of the last two-button dialog shown, and returns that dialog's title. */
    static String tapDialog(int button) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.dlg_title) != null) found = d;
        assertNotNull("a dialog shows", found);
        found.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) found.findViewById(R.id.dlg_title)).getText().toString();
    }

    /** Runs a call of the app's network client for another user (the other party), waiting for its answer. */
    static <T> T as(final Action1<Subscriber<T>> call) {
        final Object[] out = new Object[1];
        call.call(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                out[0] = e;
            }

            @Override
            public void onNext(T t) {
                out[0] = t;
            }
        });
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return out[0] != null;
            }
        }, 8000));
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        return (T) out[0];
    }

    /** The text of the last toast shown (the app's toasts are a TextView of their own). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The texts of the last dialog shown. */
    static String dialogText() {
        StringBuilder s = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
        return s.toString();
    }

    /** Waits until the chat shows a line containing text. */
    static boolean chatShows(final LiveRoomActivity room, final String text) {
        return TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String line : chat(room)) if (line.contains(text)) return true;
                return false;
            }
        }, 8000);
    }
}
