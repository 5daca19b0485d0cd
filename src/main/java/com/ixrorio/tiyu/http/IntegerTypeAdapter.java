package com.ixrorio.tiyu.http;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.i_2;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.n;
import com.google.gson.o;
import com.google.gson.p;

import java.lang.reflect.Type;

/**
 * Deserializer and serializer for Integer, registered in RetrofitClient for both Integer and int
 * fields.
 */
class IntegerTypeAdapter implements p<Integer>, j<Integer> {

    @Override
    public Integer a(k json, Type type, i_2 jsonDeserializationContext) throws JsonParseException {
        try {
            if (json.f().equals("") || json.f().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {
        }
        // Reached when the check above finds neither text or throws; a NumberFormatException is
        // rethrown as JsonSyntaxException, so the failure surfaces as a JSON parse error.
        try {
            return json.a();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public k b(Integer src, Type typeOfSrc, o context) {
        return new n(src);
    }

}
