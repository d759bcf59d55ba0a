/*
 * Connects a DoctorNewDetailsActivity's view fields and click handlers to its layout. The
 * constructor looks up each required view by id under source, casts it to the field's type and
 * stores it on the target. Three views also get debouncing click listeners that forward to the
 * target's doClick or onOnclick. Those three views are kept in this object so that unbind can
 * detach their listeners after it clears every target field.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.BtnBack;
import com.obribex.doctor.R;

public class DoctorNewDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private DoctorNewDetailsActivity target;

  /**
   * Clickable views remembered only so that unbind can remove their listeners.
   */
  private View titleBarFenxiangView;

  private View titleBarGuanzhuView;

  private View adviceBtnView;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public DoctorNewDetailsActivity_ViewBinding(DoctorNewDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorNewDetailsActivity_ViewBinding(final DoctorNewDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, quoting the
    // description in the message, so a layout that lacks one of these views fails here at binding
    // time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", RelativeLayout.class);
    target.doctoranno = Utils.findRequiredViewAsType(source, R.id.doctoranno, "field 'doctoranno'", TextView.class);
    target.icRight = Utils.findRequiredViewAsType(source, R.id.ic_right, "field 'icRight'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.doctorannoLayout = Utils.findRequiredViewAsType(source, R.id.doctoranno_layout, "field 'doctorannoLayout'", RelativeLayout.class);
    target.layoutZhixun = Utils.findRequiredViewAsType(source, R.id.layout_zhixun, "field 'layoutZhixun'", LinearLayout.class);
    // headerBg and actionbar are bound as plain View, so any view type is accepted for them.
    target.headerBg = Utils.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.imagePhoto, "field 'imagePhoto'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.clinicLevel = Utils.findRequiredViewAsType(source, R.id.clinicLevel, "field 'clinicLevel'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospitalName, "field 'hospitalName'", TextView.class);
    target.txtKeyWord = Utils.findRequiredViewAsType(source, R.id.txtKeyWord, "field 'txtKeyWord'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.btFenxiang = Utils.findRequiredViewAsType(source, R.id.bt_fenxiang, "field 'btFenxiang'", Button.class);
    // Share view: looked up once, cast for the field, and kept as titleBarFenxiangView for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_fenxiang, "field 'titleBarFenxiang' and method 'doClick'");
    target.titleBarFenxiang = Utils.castView(view, R.id.title_bar_fenxiang, "field 'titleBarFenxiang'", LinearLayout.class);
    titleBarFenxiangView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.btGuanzhu = Utils.findRequiredViewAsType(source, R.id.bt_guanzhu, "field 'btGuanzhu'", Button.class);
    // The follow view also calls doClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu' and method 'doClick'");
    target.titleBarGuanzhu = Utils.castView(view, R.id.title_bar_guanzhu, "field 'titleBarGuanzhu'", LinearLayout.class);
    titleBarGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.layoutDoctorinfo = Utils.findRequiredViewAsType(source, R.id.layout_doctorinfo, "field 'layoutDoctorinfo'", RelativeLayout.class);
    target.actionbar = Utils.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
    target.imgKeyWord = Utils.findRequiredViewAsType(source, R.id.imgKeyWord, "field 'imgKeyWord'", ImageView.class);
    target.txtClinicType = Utils.findRequiredViewAsType(source, R.id.txtClinicType, "field 'txtClinicType'", TextView.class);
    // submit_btn goes to onOnclick, not doClick.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'adviceBtn' and method 'onOnclick'");
    target.adviceBtn = Utils.castView(view, R.id.submit_btn, "field 'adviceBtn'", Button.class);
    adviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnclick(p0);
      }
    });
  }

  /**
   * Clears every bound field and click listener; a second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorNewDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call is caught by the check above.
    this.target = null;

    target.listView = null;
    target.layoutList = null;
    target.doctoranno = null;
    target.icRight = null;
    target.tvNotice = null;
    target.doctorannoLayout = null;
    target.layoutZhixun = null;
    target.headerBg = null;
    target.imagePhoto = null;
    target.name = null;
    target.clinicLevel = null;
    target.hospitalName = null;
    target.txtKeyWord = null;
    target.header = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.image = null;
    target.btFenxiang = null;
    target.titleBarFenxiang = null;
    target.btGuanzhu = null;
    target.titleBarGuanzhu = null;
    target.title = null;
    target.layoutDoctorinfo = null;
    target.actionbar = null;
    target.imgKeyWord = null;
    target.txtClinicType = null;
    target.adviceBtn = null;

    // Removes the forwarding listeners, which capture target, before the view references are
    // dropped.
    titleBarFenxiangView.setOnClickListener(null);
    titleBarFenxiangView = null;
    titleBarGuanzhuView.setOnClickListener(null);
    titleBarGuanzhuView = null;
    adviceBtnView.setOnClickListener(null);
    adviceBtnView = null;
  }
}
