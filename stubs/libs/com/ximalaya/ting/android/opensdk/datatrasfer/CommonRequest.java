/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest),
 * which no registry serves. Ximalaya's content service is outside this project, so this is a small
 * working replacement: it answers from a small catalogue (catalogue.json beside this file, on the
 * class path), filtered and paged by the request's parameters, on the main thread, and answers
 * onError only for what the catalogue does not hold or a parameter it cannot read. Only the
 * members the app calls.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Requests to Ximalaya's content service, answered from the catalogue: tracks (id, title,
 * albumId, categoryId, playsCount, playUrl64) and radio stations (id, radioName, radioType 1
 * national / 2 provincial / 3 network, provinceCode).
 */
public class CommonRequest {

    /** Error code for what the catalogue does not hold. */
    private static final int ERROR_NOT_FOUND = 404;

    /** Error code for a parameter that is missing or not a number. */
    private static final int ERROR_BAD_PARAMETER = 400;

    private static final Gson GSON = new Gson();

    private static JsonObject catalogue;

    /**
     * The hottest tracks, most played first, of category_id (0: of every category), one page
     * (page from 1, count per page; a page past the end is empty).
     */
    public static void getHotTracks(final Map<String, String> params, IDataCallBack<TrackHotList> callback) {
        answer(callback, new Answer<TrackHotList>() {
            @Override
            TrackHotList get() throws Refusal {
                long category = number(params, "category_id");
                List<JsonObject> tracks = new ArrayList<JsonObject>();
                for (JsonObject track : entries("tracks")) {
                    if (category == 0 || track.get("categoryId").getAsLong() == category) {
                        tracks.add(track);
                    }
                }
                if (tracks.isEmpty()) {
                    throw new Refusal(ERROR_NOT_FOUND, "no tracks of category " + category);
                }
                Collections.sort(tracks, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(b.get("playsCount").getAsLong(), a.get("playsCount").getAsLong());
                    }
                });
                return GSON.fromJson(page("tracks", tracks, params), TrackHotList.class);
            }
        });
    }

    /**
     * The radio stations of radio_type; provincial ones (2) of province_code.
     */
    public static void getRadios(final Map<String, String> params, IDataCallBack<RadioList> callback) {
        answer(callback, new Answer<RadioList>() {
            @Override
            RadioList get() throws Refusal {
                long type = number(params, "radio_type");
                String province = type == 2 ? text(params, "province_code") : null;
                JsonArray radios = new JsonArray();
                for (JsonObject radio : entries("radios")) {
                    if (radio.get("radioType").getAsLong() == type
                            && (province == null || province.equals(radio.get("provinceCode").getAsString()))) {
                        radios.add(radio);
                    }
                }
                if (radios.size() == 0) {
                    throw new Refusal(ERROR_NOT_FOUND, "no radios of type " + type
                            + (province != null ? " in province " + province : ""));
                }
                JsonObject list = new JsonObject();
                list.add("radios", radios);
                return GSON.fromJson(list, RadioList.class);
            }
        });
    }

    /**
     * The tracks of album_id in the album's order, one page (page from 1, count per page; a page
     * past the end is empty).
     */
    public static void getTracks(final Map<String, String> params, IDataCallBack<TrackList> callback) {
        answer(callback, new Answer<TrackList>() {
            @Override
            TrackList get() throws Refusal {
                long album = number(params, "album_id");
                List<JsonObject> tracks = new ArrayList<JsonObject>();
                for (JsonObject track : entries("tracks")) {
                    if (track.get("albumId").getAsLong() == album) {
                        tracks.add(track);
                    }
                }
                if (tracks.isEmpty()) {
                    throw new Refusal(ERROR_NOT_FOUND, "no album " + album);
                }
                return GSON.fromJson(page("tracks", tracks, params), TrackList.class);
            }
        });
    }

    // ---- helpers

    /** Computes an answer. */
    private abstract static class Answer<T> {
        abstract T get() throws Refusal;
    }

    /** An answer onError gets. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Computes the answer on the main thread and gives it to onSuccess, or a refusal to onError. */
    private static <T> void answer(final IDataCallBack<T> callback, final Answer<T> answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = answer.get();
                } catch (Refusal refusal) {
                    callback.onError(refusal.code, refusal.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    /** {name: the page's entries}, the page from the parameters page (from 1) and count. */
    private static JsonObject page(String name, List<JsonObject> entries, Map<String, String> params) throws Refusal {
        long page = number(params, "page");
        long count = number(params, "count");
        if (page < 1 || count < 1) {
            throw new Refusal(ERROR_BAD_PARAMETER, "page and count start at 1");
        }
        JsonArray content = new JsonArray();
        for (long i = (page - 1) * count; i < Math.min(entries.size(), page * count); i++) {
            content.add(entries.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.add(name, content);
        return o;
    }

    private static String text(Map<String, String> params, String name) throws Refusal {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(ERROR_BAD_PARAMETER, name + " is missing");
        }
        return value.trim();
    }

    private static long number(Map<String, String> params, String name) throws Refusal {
        String value = text(params, name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Refusal(ERROR_BAD_PARAMETER, name + " is not a number: " + value);
        }
    }

    /** The catalogue's entries of one kind ("tracks", "radios"). */
    private static List<JsonObject> entries(String kind) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : catalogue().getAsJsonArray(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            InputStream in = CommonRequest.class.getResourceAsStream("catalogue.json");
            if (in == null) {
                throw new IllegalStateException("catalogue.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                catalogue = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("catalogue.json cannot be read", e);
            }
        }
        return catalogue;
    }
}
