/*
 * Nested holder that a JSON parser fills, read as getResponse().get_$15943259645().getLocation();
 * there are getters but no setters, so values arrive through field-based parsing such as Gson.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import com.google.gson.annotations.SerializedName;

/**
 * 号码归属地查询的结果：{"response":{"号码":{"location":"…"}}}。
 * 调用方先把查询的号码换成 15943259645 再解析，所以这里的键是固定的。
 */
public class PhoneSearchBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * The SerializedName ties this field to that exact key, so a response keyed by any other
         * number leaves it null.
         */
        @SerializedName("15943259645")
        private _$15943259645Bean _$15943259645;

        public _$15943259645Bean get_$15943259645() {
            return _$15943259645;
        }

        public static class _$15943259645Bean {

            private String location;

            public String getLocation() {
                return location;
            }
        }
    }
}
