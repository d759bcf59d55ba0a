/*
 * Looks up six views of a WeatherDetailActivity1 layout into the activity's fields and routes
 * clicks on two views to its handlers. unbind reverses each assignment and detaches both
 * listeners.
 */
package com.obribex.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class WeatherDetailActivity1_ViewBinding implements Unbinder {
  private WeatherDetailActivity1 target;

  private View levelView;

  private View backView;

  @UiThread
  public WeatherDetailActivity1_ViewBinding(WeatherDetailActivity1 target) {
    // Without an explicit root, the search covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherDetailActivity1_ViewBinding(final WeatherDetailActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.tv_ybIndex = Utils.findRequiredViewAsType(source, R.id.tv_ybIndex, "field 'tv_ybIndex'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityName'", TextView.class);
    target.tv_yibenTip = Utils.findRequiredViewAsType(source, R.id.tv_yibenTip, "field 'tv_yibenTip'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_aqi = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'tv_aqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_level, "method 'levleOnclick'");
    // Kept so unbind can remove this listener later.
    levelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levleOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weather_back, "method 'backOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailActivity1 target = this.target;
    // A second unbind throws, because the target is cleared first and checked on entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ybIndex = null;
    target.mChart = null;
    target.cityName = null;
    target.tv_yibenTip = null;
    target.tv_rank = null;
    target.tv_aqi = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    levelView.setOnClickListener(null);
    levelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
