/*
 * Shows a member's health-record summary and five tables of entry cells, and opens a detail screen
 * for each tapped cell. Name, age, height and weight come from a serialized EBVipUser extra. Each
 * table reports itself and the tapped cell id to one shared listener, which picks a row handler by
 * table. The row handler maps the cell to a scene number and a target activity, and
 * turntonextItemactivity sends that number and the user id on. Scenes 8–14 go to
 * MassHealthRecordBloodActivity, which derives its title from them.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.MassHealthRecordTable;
import com.obribex.commons.widget.ReboundScrollView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.EBVipUser;

public class MassHealthRecordActivity extends EBBaseActivity implements View.OnClickListener {


    ScrollView reboundScrollView;
    private CustomTitleBar titleBar;

    Context context=this;

    TextView head_name_text;
    TextView age_tv,height_tv,weight_tv;


    MassHealthRecordTable masshealthrecord_history1_tabel;
    MassHealthRecordTable masshealthrecord_history2_tabel;
    MassHealthRecordTable masshealthrecord_signs_tabel;
    MassHealthRecordTable masshealthrecord_health_tabel;
    MassHealthRecordTable masshealthrecord_vidio_tabel;

    //页面跳转传入的参数
    EBVipUser vipUser;

    // 滚动时按偏移量改变标题栏透明度
    private ReboundScrollView.OnScrollChangedListener mOnScrollChangedListener = new ReboundScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Uses the horizontal offset and clamps it at -100. Alpha is -offset/100*255: scrollX
            // -50 gives 127, and -100 or less gives a fully opaque bar.
            int offset = scrollX < -100 ? -100 : scrollX;
            titleBar.setBackgroundColor(Color.argb((int) (-offset / 100.0 * 255.0), 24, 180, 237));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are found first, listeners are attached to them next, and texts are filled last,
        // because each step uses what the step before it set.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_masshealthrecord);
        initView();
        addEvent();
        initData();
    }

    Button bt_other;
    private void initView() {


        head_name_text=(TextView) findViewById(R.id.head_name_text);
        age_tv=(TextView) findViewById(R.id.age_tv);
        height_tv=(TextView) findViewById(R.id.height_tv);
        weight_tv=(TextView) findViewById(R.id.weight_tv);



        masshealthrecord_history1_tabel=(MassHealthRecordTable) findViewById(R.id.masshealthrecord_history1_tabel);
        masshealthrecord_history2_tabel=(MassHealthRecordTable) findViewById(R.id.masshealthrecord_history2_tabel);
        masshealthrecord_signs_tabel=(MassHealthRecordTable) findViewById(R.id.masshealthrecord_signs_tabel);
        masshealthrecord_health_tabel=(MassHealthRecordTable) findViewById(R.id.masshealthrecord_health_tabel);
        masshealthrecord_vidio_tabel=(MassHealthRecordTable) findViewById(R.id.masshealthrecord_vidio_tabel);

        bt_other=(Button)findViewById(R.id.bt_other);

        reboundScrollView=(ScrollView) findViewById(R.id.reboundScrollView);
        titleBar=(CustomTitleBar) findViewById(R.id.common_titleBar);


    }

    /**
     * All five tables share one listener, which tells them apart by their view ids.
     */
    private void addEvent() {
        masshealthrecord_history1_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_history2_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_signs_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_health_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_vidio_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);

        bt_other.setOnClickListener(this);
    }

    MassHealthRecordTable.MassHealthRecordTableClick massHealthRecordTableClick=new MassHealthRecordTable.MassHealthRecordTableClick() {
        @Override
        public void onTvClick(MassHealthRecordTable massHealthRecordTableClick, int id) {
            switch (massHealthRecordTableClick.getId()){
                case R.id.masshealthrecord_history1_tabel:
                    firstRowClick(id);
                    break;
                case R.id.masshealthrecord_history2_tabel:
                    secendRowClick(id);
                    break;
                case R.id.masshealthrecord_signs_tabel:
                    thirdRowClick(id);
                    break;
                case R.id.masshealthrecord_health_tabel:
                    forthRowClick(id);
                    break;
                case R.id.masshealthrecord_vidio_tabel:
                    fifthRowClick(id);
                    break;

            }

        }
    };

    private void initData() {
        // The launching intent must carry extras, or this call throws. A missing EBVipUser leaves
        // the texts blank and makes every cell tap do nothing.
        vipUser=(EBVipUser)getIntent().getExtras().getSerializable("EBVipUser");
        if (vipUser!=null){
            vipUser.getPhotoUrl();
            titleBar.getEtv_title().setText(vipUser.getName()+"的档案");
            // Each label and its value go on separate lines; for example, age 30 becomes
            // "年龄\n30岁".
            head_name_text.setText(String.format("姓名\n%s",vipUser.getName()));
            age_tv.setText(String.format("年龄\n%s岁",vipUser.getAge()));
            height_tv.setText(String.format("身高\n%scm",vipUser.getHeight()));
            weight_tv.setText(String.format("体重\n%skg",vipUser.getWeight()));
        }
    }

    /**
     * Scenes 1, 2 and 4 open the text item screen and scene 6 opens the list screen; scenes 3 and
     * 5 are not reached from this row.
     */
    private void  firstRowClick(int id){

        switch (id){
            case R.id.tv1:

                turntonextItemactivity(1,MassHealthRecordTextItemActivity.class);
                break;
            case R.id.tv2:

                turntonextItemactivity(2,MassHealthRecordTextItemActivity.class);
                break;

            case R.id.tv3:
                turntonextItemactivity(4,MassHealthRecordTextItemActivity.class);
                break;

            case R.id.tv4:
                turntonextItemactivity(6,MassHealthRecordTextListActivity.class);
                break;
        }

    }
    /**
     * Only tv1 leads anywhere (scene 7, list screen); the other cells do nothing.
     */
    private void  secendRowClick(int id){

        switch (id){
            case R.id.tv1:

                turntonextItemactivity(7,MassHealthRecordTextListActivity.class);
                break;
            case R.id.tv2:

                break;
            case R.id.tv3:

                break;
            case R.id.tv4:

                break;
        }

    }

    /**
     * Scenes 8–10 open the blood screen; tv4 does nothing.
     */
    private void  thirdRowClick(int id){
        switch (id){
            case R.id.tv1:
                turntonextItemactivity(8,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(9,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(10,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv4:
                break;
        }

    }

    /**
     * Scenes 11–14 continue the 8–14 range that MassHealthRecordBloodActivity turns into a title
     * by index scence-8; scene 11, for example, gives its fourth title.
     */
    private void  forthRowClick(int id){

        switch (id){
            case R.id.tv1:
                turntonextItemactivity(11,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(12,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(13,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv4:
                turntonextItemactivity(14,MassHealthRecordBloodActivity.class);
                break;
        }

    }

    /**
     * Every cell in this row opens the picture screen, with scenes 15 to 18.
     */
    private void  fifthRowClick(int id){

        switch (id){
            case R.id.tv1:
                turntonextItemactivity(15,MassHealthRecordPictureActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(16,MassHealthRecordPictureActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(17,MassHealthRecordPictureActivity.class);
                break;

            case R.id.tv4:
                turntonextItemactivity(18,MassHealthRecordPictureActivity.class);
                break;
        }

    }



    /**
     * 跳转到对应场景的页面
     * @param scence 场景
     * @param activity 目标页面
     */
    private void  turntonextItemactivity(int scence,Class<?> activity){
        // Without a user there is no id to send, so the tap is ignored.
        if (vipUser==null){
            return;
        }
        Bundle bundle=new Bundle();
        // The keys "scence" and "userId" are the ones MassHealthRecordBloodActivity reads back.
        bundle.putInt("scence",scence);
        bundle.putString("userId",vipUser.getUserId());
        turnToNextActivity(activity,bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_other:

                // bt_other is the only entry outside the tables, opening the picture screen with
                // scene 19.
                turntonextItemactivity(19,MassHealthRecordPictureActivity.class);

                break;
            default:
                break;
        }

    }
}
