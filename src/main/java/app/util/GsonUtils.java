/*
 * Holds one shared Gson configured for pretty printing behind static toJson and fromJson helpers,
 * and extracts a TypeConfigStatusModel from a JSON object keyed by type and status.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdedor.meditrusthealth.model.TypeConfigStatusModel;

import java.lang.reflect.Type;

public class GsonUtils {
    /**
     * Pretty printing makes every toJson result multi-line and indented.
     */
    public static final Gson gson;

    static {
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String str, Class<T> objClass) {
        return gson.fromJson(str, objClass);
    }

    public static <T> T fromJson(String str, Type type) {
        return gson.fromJson(str, type);
    }

    public static TypeConfigStatusModel getTypeConfigStatus(String gsonStr, String type, String status){
        try{
            JsonObject asJsonObject = JsonParser.parseString(gsonStr).getAsJsonObject();
            // The key joins both arguments with an underscore, e.g. type "order" and status "2"
            // look up "order_2". A missing key returns null; malformed JSON or a non-object value
            // throws into the catch and also yields null.
            if(asJsonObject.get(type+"_"+status)!=null) {
                return GsonUtils.fromJson(asJsonObject.get(type + "_" + status).getAsJsonObject().toString(), TypeConfigStatusModel.class);
            }else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
