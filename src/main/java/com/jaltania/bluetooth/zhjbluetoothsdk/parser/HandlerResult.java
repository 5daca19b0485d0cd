/*
 * Holds the outcome of passing Bluetooth frames to a parser. It says whether enough data has
 * arrived to finish parsing, whether more frames are expected, and what the parsed object is.
 * Parsers fill it through the setters or the public fields.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ParamSet;

import java.util.List;

public class HandlerResult {

    /**
     * 数据是否接收完，可以开始解析了
     */
    public boolean complete;

    /**
     * 解析数据的结果
     */
    public Object data;

    public boolean hasNext;

    /**
     * Filled only by SportDataParser, with one ParamSet per parsed sample.
     */
    public List<ParamSet> items;

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HandlerBleDataResult{" +
                "data=" + data +
                ", hasNext=" + hasNext +
                ", isComplete=" + complete +
                '}';
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
