/*
 * Helpers for the live tests, which reach a room the way a user would and then read what it shows.
 * fromHomeCard builds MainActivity, finds the card whose title matches by walking the view tree,
 * and scrolls the home list until that card appears, then clicks it. open builds LiveRoomActivity
 * from the intent the app started, and stores its controller in the static field so that tests can
 * push configuration changes later. The readers either assert a view exists, find a shown view by
 * its exact text, or render list rows by binding fresh holders. Other helpers tap dialogs and run
 * a network call to its single answer.
 */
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
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.functions.Action1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How the live tests reach a room as the app does (home card, live tab), and read what the room shows. */
class LiveRooms {
    /** The room screen last opened. */
    static ActivityController<LiveRoomActivity> controller;

    /** Logs in, taps the home card of the live titled title, and returns the room once its living screen shows. */
    static ActivityController<LiveRoomActivity> fromHomeCard(String phone, String title) {
        // Login comes first, before the home screen is built by the call below.
        TestSupport.login(phone, "123456");
        final ActivityController<LiveRoomActivity> c = fromHomeCard(title);
        // The room only counts as ready when the fragment tagged "living" has a view that contains
        // btn_talk.
        Screens.await("living screen shown", () -> {
            Fragment f = c.get().getSupportFragmentManager().findFragmentByTag("living");
            return f != null && f.getView() != null && f.getView().findViewById(R.id.btn_talk) != null;
        });
        return c;
    }

    /** The room a home-screen card of this title opens. */
    static ActivityController<LiveRoomActivity> fromHomeCard(String title) {
        // Every call builds a new MainActivity rather than reusing an earlier one.
        tapCard(Robolectric.buildActivity(MainActivity.class).setup().get(), title);
        return open();
    }

    /** Taps the home card of the live titled title, scrolling the list to it. */
    static void tapCard(final MainActivity main, final String title) {
        final View[] card = new View[1];
        // On every poll the whole window is searched first. When no card matches, the list scrolls
        // down by 200, so the next poll sees further rows.
        Screens.await("home card " + title, () -> {
            card[0] = card(main.getWindow().getDecorView(), title);
            // Further down the list, as the user scrolls to it.
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recv_list);
            if (card[0] == null && list != null) list.scrollBy(0, 200);
            return card[0] != null;
        });
        card[0].performClick();
    }

    /** The room the live tab opens for a host. */
    static ActivityController<LiveRoomActivity> fromLiveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.runFor(300);
        main.findViewById(R.id.tab_live).performClick();
        return open();
    }

    /** Starts the room screen the app asked for, as Android would. */
    static ActivityController<LiveRoomActivity> open() {
        Intent it = Screens.nextIntent();
        // setup takes the room through its start-up steps up to a visible, resumed screen, and the
        // short run after it lets posted work settle.
        controller = Robolectric.buildActivity(LiveRoomActivity.class, it).setup();
        TestSupport.runFor(300);
        return controller;
    }

    /** The live-card view whose title is title, or null. */
    private static View card(View v, String title) {
        // The search is depth-first and returns the first cv_live whose title view's text matches
        // exactly. It casts that title view to TextView.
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
        // The cast is unchecked, so the caller's target type decides the type of T. A missing id
        // fails with its resource entry name in the message.
        T v = (T) room.findViewById(id);
        assertNotNull("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The shown view holding exactly this text, once it shows. */
    static View awaitText(final View root, final String text) {
        final View[] found = new View[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search result is stored in the array while being tested, so the last found
                // view is kept after the wait ends.
                return (found[0] = find(root, text)) != null;
            }
        }, 10000);
        // The boolean that waitFor returns is ignored, and this assert is what reports a text that
        // never shows.
        assertNotNull("shows " + text, found[0]);
        return found[0];
    }

    /** The shown view holding exactly this text, or null. */
    static View find(View v, String text) {
        // A view that is not shown ends the search of its whole subtree, so text in hidden parts
        // is never returned.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps row position of a list, bound as the list binds it. */
    static void tapRow(LiveRoomActivity room, int listId, int position) {
        RecyclerView list = view(room, listId);
        // A fresh holder is created and bound for the position, so a row can be tapped even if it
        // is not laid out on screen.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
        // Idling the main looper runs what the tap posted before the caller goes on.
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
                // Only a card whose nickname has been filled counts, so the caller reads a loaded
                // user rather than an empty layout.
                return card[0] != null && ((TextView) card[0].findViewById(R.id.tv_nickname)).getText().length() > 0;
            }
        }, 10000));
        return card[0];
    }

    /** The chat lines as the chat list draws them (each row bound as the list binds it). */
    static List<String> chat(LiveRoomActivity room) {
        RecyclerView list = view(room, R.id.comm_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a new holder, so all items in the adapter are read, including
            // ones scrolled out of view.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            StringBuilder s = new StringBuilder();
            texts(h.itemView, s);
            lines.add(s.toString());
        }
        return lines;
    }

    static void texts(View v, StringBuilder out) {
        // Views that are INVISIBLE or GONE add nothing, and their children are skipped too. Texts
        // are joined with no separator: a row showing "A" and then "B" yields "AB".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps a button (dlg_left or dlg_right) of the last two-button dialog shown, and returns that dialog's title. */
    static String tapDialog(int button) {
        Dialog found = null;
        // Among the shown dialogs, the last one that has a dlg_title wins; dialogs without a title
        // are passed over.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.dlg_title) != null) found = d;
        assertNotNull("a dialog shows", found);
        found.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The title is read after the tap, from the same dialog object.
        return ((TextView) found.findViewById(R.id.dlg_title)).getText().toString();
    }

    /** Runs a call of the app's network client for another user (the other party), waiting for its answer. */
    static <T> T as(final Action1<Subscriber<T>> call) {
        // out holds either the value from onNext or the error from onError; onCompleted leaves it
        // unchanged.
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
                // A call that completes without a value, or whose value is null, never ends this
                // wait, so the assert fails once the 10000 timeout is used up.
                return out[0] != null;
            }
        }, 10000));
        // An error is rethrown as an AssertionError with the original as its cause, so the test
        // fails showing the network error.
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        return (T) out[0];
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
                // Every poll binds the whole chat list again and looks for a line that contains
                // the text, not one that equals it.
                for (String line : chat(room)) if (line.contains(text)) return true;
                return false;
            }
        }, 10000);
    }
}
