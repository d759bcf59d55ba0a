package com.obribex.commons.widget.zxshizhefei.mvc;

/**
 * 适配器接口声明 <p/>
 */
public interface IDataAdapter<DATA> {
    /**
     * 获取该ListView关联Adapter的数据
     */
    DATA getData();

    /**
     * 刷新数据
     *
     * @param isRefresh 是否清除原数据
     */
    void notifyDataChanged(DATA data, boolean isRefresh);

    /**
     * 判断关联的Adapter是否为空数据
     */
    boolean isEmpty();

}
