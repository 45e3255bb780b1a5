/*
 * Binds the views of one plan-list row to the fields of a PlanListView.PlanHolder and connects
 * seven of those views to the holder's onClick. bind creates an InnerUnbinder, and that
 * constructor does all the work. It looks up each view in source through the Finder, casts it to
 * the field's type and stores it on the target. For each clickable view it also keeps its own
 * reference and installs a DebouncingOnClickListener. unbind undoes this in one pass: it nulls the
 * holder's fields, removes the listeners through the kept references and drops the target. A
 * second call to unbind therefore fails.
 */
package com.live.vipabc.module.user.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.widget.course.TimeView;

public class PlanListView$PlanHolder$$ViewBinder<T extends PlanListView.PlanHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind call returns a new unbinder. The lookup and wiring finish inside its constructor,
    // so the holder's fields are already set when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the reference to the target holder from construction until unbind clears it. That
   * null-or-not state is how unbind detects a repeated call.
   */
  protected static class InnerUnbinder<T extends PlanListView.PlanHolder> implements Unbinder {
    protected T target;

    /**
     * Holds one clickable view separately from the target's field, so unbind can still detach its
     * listener after the holder's fields are nulled. The six similar fields below serve the same
     * purpose for the other clickable views.
     */
    private View view2131558934;

    private View view2131559007;

    private View view2131558939;

    private View view2131558938;

    private View view2131558999;

    private View view2131559000;

    private View view2131559009;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups raise an error when the id is absent from source. The description string
      // names the field so that error can say which binding failed.
      target.mPlanCover = finder.findRequiredViewAsType(source, R.id.plan_cover, "field 'mPlanCover'", ImageView.class);
      // Clickable views are fetched untyped first. The same View object can then be cast into the
      // typed field and also kept in a plain View field for removing the listener later.
      view = finder.findRequiredView(source, R.id.into_detail, "field 'mIntoDetail' and method 'onClick'");
      target.mIntoDetail = (LinearLayout) finder.castView(view, R.id.into_detail, "field 'mIntoDetail'");
      view2131558934 = view;
      // The debouncing listener ignores a click that arrives before the reset posted after the
      // previous click has run. A fast double tap therefore reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          // Every clickable view routes to the same holder method, which tells them apart by view
          // id.
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.plan_refund, "field 'mRefund' and method 'onClick'");
      target.mRefund = (TextView) finder.castView(view, R.id.plan_refund, "field 'mRefund'");
      view2131559007 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.into_live, "field 'mIntoLive' and method 'onClick'");
      target.mIntoLive = (TextView) finder.castView(view, R.id.into_live, "field 'mIntoLive'");
      view2131558939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onClick'");
      target.mStartLive = (TextView) finder.castView(view, R.id.start_live, "field 'mStartLive'");
      view2131558938 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // Views without a click handler are looked up and cast in a single call, and no reference is
      // kept for them.
      target.mPlanTime = finder.findRequiredViewAsType(source, R.id.plan_time, "field 'mPlanTime'", TimeView.class);
      target.mPlanTitle = finder.findRequiredViewAsType(source, R.id.plan_title, "field 'mPlanTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.plan_share, "field 'mPlanShare' and method 'onClick'");
      target.mPlanShare = (ImageView) finder.castView(view, R.id.plan_share, "field 'mPlanShare'");
      view2131558999 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mPlanNick = finder.findRequiredViewAsType(source, R.id.plan_nick, "field 'mPlanNick'", TextView.class);
      view = finder.findRequiredView(source, R.id.plan_head, "field 'mPlanHead' and method 'onClick'");
      target.mPlanHead = (ImageView) finder.castView(view, R.id.plan_head, "field 'mPlanHead'");
      view2131559000 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // This view is bound to a field but gets no click listener.
      target.mPlanChange = finder.findRequiredViewAsType(source, R.id.plan_change, "field 'mPlanChange'", TextView.class);
      view = finder.findRequiredView(source, R.id.plan_rate, "field 'mPlanRate' and method 'onClick'");
      target.mPlanRate = (TextView) finder.castView(view, R.id.plan_rate, "field 'mPlanRate'");
      view2131559009 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        {
          //Hack
          Class<Hack> c = Hack.class;

        }

        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mPlanRateScore = finder.findRequiredViewAsType(source, R.id.plan_ratescore, "field 'mPlanRateScore'", TextView.class);
      target.mPlanRatings = finder.findRequiredViewAsType(source, R.id.plan_ratings, "field 'mPlanRatings'", TextView.class);
      target.mPlanOver = finder.findRequiredViewAsType(source, R.id.plan_over, "field 'mPlanOver'", TextView.class);
      { Class<Hack> c = Hack.class; }
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so any later call lands here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every bound field stops the holder from referencing the row's views after
      // unbinding.
      target.mPlanCover = null;
      target.mIntoDetail = null;
      target.mRefund = null;
      target.mIntoLive = null;
      target.mStartLive = null;
      target.mPlanTime = null;
      target.mPlanTitle = null;
      target.mPlanShare = null;
      target.mPlanNick = null;
      target.mPlanHead = null;
      target.mPlanChange = null;
      target.mPlanRate = null;
      target.mPlanRateScore = null;
      target.mPlanRatings = null;
      target.mPlanOver = null;

      // Listeners are removed before the references are dropped. All seven fields are non-null
      // here because the constructor assigns each of them before it returns.
      view2131558934.setOnClickListener(null);
      view2131558934 = null;
      view2131559007.setOnClickListener(null);
      view2131559007 = null;
      view2131558939.setOnClickListener(null);
      view2131558939 = null;
      view2131558938.setOnClickListener(null);
      view2131558938 = null;
      view2131558999.setOnClickListener(null);
      view2131558999 = null;
      view2131559000.setOnClickListener(null);
      view2131559000 = null;
      view2131559009.setOnClickListener(null);
      view2131559009 = null;

      // Marks this unbinder as spent, so the null check above rejects another call.
      this.target = null;
    }
  }
}
