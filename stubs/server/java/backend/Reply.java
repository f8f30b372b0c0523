package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a handler answers. Most answers are the app's envelope {"code","message","data"} with
 * HTTP 200; a few (the upload host, served files) answer raw bytes with their own status.
 */
public class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;
    /** The envelope code, or 0 for raw answers; only logged. */
    public final int code;

    private Reply(int status, String contentType, byte[] body, int code) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.code = code;
    }

    /** {"code":200,"message":"success","data":data}. */
    public static Reply ok(Object data) {
        return envelope(200, "success", data);
    }

    /** {"code":code,"message":message,"data":null}, still with HTTP 200 as the app expects. */
    public static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    /** An envelope with another HTTP status (404 for unknown paths). */
    public static Reply error(int status, int code, String message) {
        Reply r = envelope(code, message, null);
        return new Reply(status, r.contentType, r.body, code);
    }

    /** Plain JSON without the envelope, as a storage service answers. */
    public static Reply json(int status, Object value) {
        byte[] bytes = JSON.toJSONString(value, SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        return new Reply(status, "application/json;charset=utf-8", bytes, 0);
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, 0);
    }

    /** To throw from a handler (or from Request.requireUser) to answer an error envelope. */
    public static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    private static Reply envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        byte[] bytes = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "application/json;charset=utf-8", bytes, code);
    }

    /**
     * An error answer thrown out of a handler; the server turns it into the error envelope.
     */
    public static class Failure extends RuntimeException {
        public final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
