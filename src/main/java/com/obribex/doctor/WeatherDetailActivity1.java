package com.obribex.doctor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.api.WeatherApi;
import com.obribex.doctor.ui.activity.SelectCityActivity1;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.WeatherDetailDTO;
import com.obribex.doctor.ui.entity.YibenIndexTrendVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class WeatherDetailActivity1 extends EBBaseActivity {

    @BindView(R.id.tv_city)
    TextView cityName;//城市选择
    @BindView(R.id.tv_aqi)
    TextView tv_aqi;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_ybIndex)
    TextView tv_ybIndex;
    @BindView(R.id.tv_yibenTip)
    TextView tv_yibenTip;//医本指数贴士
    @BindView(R.id.chart1)
    LineChart mChart;//指数图表
    WeatherDetailDTO weatherDetail;

    final private int cityRequestCode = 1000;
    final private String weatherCacheKey = "queryWeather";

    PopupWindow levelPopup;
    boolean cityChanged = false;
    @RpcService
    WeatherApi weatherApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail2);
        ((TextView)findViewById(R.id.txtTitle)).setText("医本指数");
        loadCachedWeather();
        refreshWeather();
        initChart();
        cityName.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        turnToActivityForResult(SelectCityActivity1.class, cityRequestCode);
                    }
                }
        );
    }

    @OnClick(R.id.iv_level)
    void levleOnclick(View view){
        LayoutInflater inflater = LayoutInflater.from(this);
        View body = inflater.inflate(R.layout.popwindow_weather_level, null);
        levelPopup = new PopupWindow(body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        levelPopup.setOutsideTouchable(true);
        levelPopup.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0x0);
        levelPopup.setBackgroundDrawable(colorDrawable);
        levelPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        if (!levelPopup.isShowing()) {
            View rootview = this.getWindow().getDecorView().findViewById(android.R.id.content);
            levelPopup.setAnimationStyle(R.style.AnimationPreview);
            body.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    levelPopup.dismiss();
                    return false;
                }
            });
            levelPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cityChanged) {
            loadWeatherFromNet(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case cityRequestCode:
                if (RESULT_OK == resultCode) {
                    if (null != data) {
                        CityBean cityBean = (CityBean) data.getSerializableExtra("CITY_KEY");
                        String originCity = SettingUtil.getCityName();
                        if (!originCity.equals(cityBean.name)) {
                            cityChanged = true;
                            SettingUtil.setCityName(cityBean.name);
                            SettingUtil.setCityCode(cityBean.id);
                            cityName.setText(cityBean.name);
                        }
                    }
                }
                break;
        }
    }

    @OnClick(R.id.iv_weather_back)
    void backOnclick(View view) {
        if (cityChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 加载缓存数据，并绑定
     */
    private void loadCachedWeather() {
        //从缓存中加载天气情况
        TaskManager.getInstance(context).queryCache(weatherCacheKey, new CacheStrGetTask.CacheStringListener<WeatherDetailDTO>() {
            @Override
            public void onCacheStringFinish(WeatherDetailDTO data) {
                applyCachedWeather(data);
            }

            public void applyCachedWeather(WeatherDetailDTO cachedData) {
                if (null != cachedData) {
                    if (null == cachedData.cityName) {
                        cachedData.cityName = SettingUtil.getCityName();
                    }
                    weatherDetail = cachedData;
                    bindWeather(weatherDetail);
                }
            }
        });
    }

    private void refreshWeather() {
        loadWeatherFromNet(false);
    }


    /**
     * 网络加载天气情况
     */
    private void loadWeatherFromNet(final boolean showErrInfo) {
        showProgressDialog("正在查询");
        if (weatherApi == null) {
            Log.i(TAG, "queryWeatherNet: mWeatherApi is null.");
            return;
        }

        weatherApi.getWeatherDetail(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), new RpcServiceDoctorCallbackAdapter<WeatherDetailDTO>(WeatherDetailActivity1.this) {
            @Override
            public void success(WeatherDetailDTO weather) {
                applyNetWeather(weather);
            }

            /**
             * 天气网络请数据返回更新界面
             * 并缓存
             * @param newData
             */
            public void applyNetWeather(WeatherDetailDTO newData) {
                dismissProgressDialog();
                if (null != newData) {
                    weatherDetail = newData;
                    TaskManager.getInstance(context).saveCacheStr(weatherCacheKey, JSON.toJSON(newData).toString());
                    bindWeather(weatherDetail);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                if (showErrInfo) {
                    showToast("网络错误，切换城市失败");
                }
                loadCachedWeather();
                dismissProgressDialog();
            }
        });
    }
    private void setLevelBackground(@IdRes int IdRes, String level) {
        TextView iv_weather = (TextView) WeatherDetailActivity1.this.findViewById(IdRes);
        if (TextUtils.isEmpty(level) || null == iv_weather) {
            return;
        }
        if (level.equals("重度影响"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level1);
        else if (level.equals("严重影响"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level2);
        else if (level.equals("中度影响"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level3);
        else if (level.equals("轻度影响"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level4);
        else if (level.equals("良好"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level5);
        else if (level.equals("优"))
            iv_weather.setBackgroundResource(R.drawable.bg_tv_level6);
        iv_weather.setText(level);
    }
    private void bindWeather(WeatherDetailDTO weatherDetail) {
        tv_rank.setText("城市排名" + (null == weatherDetail ? "?" : weatherDetail.rank));
        tv_ybIndex.setText(((null == weatherDetail || null == weatherDetail.yibenIndex) ? 0 : weatherDetail.yibenIndex) + "");
        setLevelBackground(R.id.tv_level, (null == weatherDetail || null == weatherDetail.yibenLevel) ? "--" : weatherDetail.yibenLevel);
        setLevelBackground(R.id.tv_temp_num, (null == weatherDetail || null == weatherDetail.temp) ? "-℃" : weatherDetail.temp + "℃");
        tv_aqi.setText((null == weatherDetail || null == weatherDetail.pollutionLevel) ? "-" : weatherDetail.pollutionLevel);
        ((TextView)findViewById(R.id.tv_aqi_num)).setText((null == weatherDetail || null == weatherDetail.aqi) ? "-" : String.valueOf(weatherDetail.aqi));
        setLevelBackground(R.id.tv_pres_num, (null == weatherDetail || null == weatherDetail.pres) ? "-hPa" : weatherDetail.pres + "hPa");
        setLevelBackground(R.id.tv_hum_num, (null == weatherDetail || null == weatherDetail.hum) ? "-%" : weatherDetail.hum + "%");
        setLevelBackground(R.id.tv_yibenTip, (null == weatherDetail || null == weatherDetail.tip) ? "..." : weatherDetail.tip + "");
        setLevelBackground(R.id.tv_weather, (null == weatherDetail || null == weatherDetail.weather) ? "-" : weatherDetail.weather + "");
        cityName.setText((null == weatherDetail || null == weatherDetail.cityName) ? "--" : weatherDetail.cityName);
        //医本指数趋势图表数据
        if (null != weatherDetail) {
            bindTrendChart(weatherDetail.trendList);
        }
        mChart.invalidate();
    }


    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.getLegend().setEnabled(false);

        mChart.setDrawGridBackground(false);

        mChart.setNoDataText("无数据");
        mChart.getXAxis().setEnabled(false);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.colore6e6e6));
        leftAxis.setDrawAxisLine(false);

        mChart.getAxisRight().setEnabled(false);
        Legend l = mChart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(6f);
        mChart.animateX(400);
    }

    private void bindTrendChart(List<YibenIndexTrendVO> trendVOList) {
        if (null == trendVOList) {
            return;
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < trendVOList.size(); i++) {
            YibenIndexTrendVO itemTrend = trendVOList.get(i);
            float val = itemTrend.getYibenIndex().floatValue();
            yVals1.add(new Entry(i, val));
            String dateStr = itemTrend.getDate();
            switch (i) {
                case 0:
                    setLevelBackground(R.id.tv_zt, DateUtil.getData(DateUtil.stringToDate(dateStr)));
                    setLevelBackground(R.id.tv_zt_week, "昨天");
                    break;
                case 1:
                    setLevelBackground(R.id.tv_jt, DateUtil.getData(DateUtil.stringToDate(dateStr)));
                    break;
                case 2:
                    setLevelBackground(R.id.tv_mt, DateUtil.getData(DateUtil.stringToDate(dateStr)));
                    setLevelBackground(R.id.tv_mt_week, itemTrend.getDayOfWeek());
                    break;
                case 3:
                    setLevelBackground(R.id.tv_ht, DateUtil.getData(DateUtil.stringToDate(dateStr)));
                    setLevelBackground(R.id.tv_ht_week, itemTrend.getDayOfWeek());
                    break;
                case 4:
                    setLevelBackground(R.id.tv_end, DateUtil.getData(DateUtil.stringToDate(dateStr)));
                    setLevelBackground(R.id.tv_end_week, itemTrend.getDayOfWeek());
                    break;
            }
        }

        LineDataSet set1 = new LineDataSet(yVals1, "呼吸指数");
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);
        set1.setValueTextSize(10f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "";
            }
        });
        set1.setColor(getResources().getColor(R.color.top_bar_color));
        set1.setCircleColor(getResources().getColor(R.color.top_bar_color));


        // create a data object with the datasets
        LineData data = new LineData(set1);
        mChart.setData(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && cityChanged) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
