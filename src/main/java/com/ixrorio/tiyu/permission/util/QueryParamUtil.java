/*
 * Pulls one query parameter's raw value out of a URL string by splitting on '?', '&' and '='
 * rather than parsing it as a URI.
 */
package com.ixrorio.tiyu.permission.util;

/**
 * 获取URL地址上的参数
 */
public class QueryParamUtil {

    /**
     * 获取URL地址上的参数
     * @param url url地址，hsit/a?b=c&d=e
     * @return 参数值，未找到时返回空字符串
     */
    public static String getQueryParam(String url, String paramName){
        String paramValue = "";
        //通过'?'位置获取url完整参数字符串
        url = url.substring(url.indexOf("?") + 1);
        //分割各个参数
        String[] arr = url.split("&");
        for(String param : arr) {
            //获取指定参数
            if(param.startsWith(paramName + "=")) {
                // Matching on the name plus "=" keeps "b" from matching "bb=1". For
                // "hsit/a?b=c&d=e" with name "d", the pieces are "b=c" and "d=e", so the result is
                // "e". The first match wins.
                paramValue = param.substring(paramName.length() + 1);
                break;
            }
        }
        // Without a '?', indexOf gives -1, so the whole string is searched. A name that is not
        // found returns "".
        return paramValue;
    }
}
