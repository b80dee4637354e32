/*
 * Maps page keys to configurable menu cells and acts on them. loadCells supplies the key-to-cell
 * table, taking it from memory, from the stored copy when the server's url-menu version still
 * matches, or from a download through fetchCells; cell then picks one entry and makes its val
 * absolute. fetchHtmlUrl and fetchMenuMessage hand the result to a caller's callback, while
 * openPage and openUrl go on to start a native screen or SynCookieWebActivity. The in-memory table
 * is shared by all calls once loaded and is never cleared in this class.
 */
package com.ralsarex.huijia.wash.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsarex.framework.storage.Prefs;
import com.ralsarex.huijia.wash.BuildConfig;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.AppMenuVO;
import com.ralsarex.huijia.wash.bean.AppMenuVersionVO;
import com.ralsarex.huijia.wash.bean.CodeMessage;
import com.ralsarex.huijia.wash.bean.MenuCell;
import com.ralsarex.huijia.wash.bean.MenuRow;
import com.ralsarex.huijia.wash.constant.PrefKeys;
import com.ralsarex.huijia.wash.constant.WebKind;
import com.ralsarex.huijia.wash.ui.activity.SynCookieWebActivity;
import com.ralsarex.huijia.wash.utils.UiHelper;

import okhttp3.HttpUrl;

/**
 * Resolves page keys (constant/PageIds) to the server's menu cells {code, val, title, subTitle,
 * pic, kind}. The cells come from the url menu (WorkerApi.getMenus, location "url") and are kept
 * in Prefs under PrefKeys.htmlUrl with their version (AppMenuVersionVO.urlVersion) under
 * PrefKeys.menuVersion; they are fetched again when the server's version differs. A relative val
 * is resolved against the server (BuildConfig).
 */
public class WebUrlHelper {

    private static final String MENU_LOCATION = "url";

    private static final WebUrlHelper INSTANCE = new WebUrlHelper();

    private final Gson gson = new Gson();

    /** The table checked against the server's version in this process. */
    private JsonObject cells;

    public static WebUrlHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Gives callback the page's URL.
     */
    public void fetchHtmlUrl(Context context, final String key, final ApiCallback<String> callback) {
        loadCells(context, new ApiCallback<JsonObject>(context, false) {
            @Override
            public void onSuccess(JsonObject table) {
                JsonObject cell = cell(table, key);
                // A key missing from the table becomes a failure with code "404", so callers see
                // one failure path for unknown pages and for load errors.
                if (cell == null) {
                    callback.onFailure("404", "页面未配置");
                } else {
                    callback.onSuccess(cell.get("val").getAsString());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Gives callback the whole menu cell (url in val, title, subTitle, pic), null for an unknown key.
     */
    public void fetchMenuMessage(Activity activity, final String key, final ApiCallback<CodeMessage> callback) {
        loadCells(activity, new ApiCallback<JsonObject>(activity, false) {
            @Override
            public void onSuccess(JsonObject table) {
                JsonObject cell = cell(table, key);
                // Unlike fetchHtmlUrl, an unknown key comes back as success with null, so callers
                // must null-check the message.
                callback.onSuccess(cell == null ? null : gson.fromJson(cell, CodeMessage.class));
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Opens the page as its kind says: a web page, a screen of the app (val is its class name),
     * or nothing.
     */
    public void openPage(final Context context, final String key) {
        // Only onSuccess is overridden, so load failures fall to ApiCallback's own handling.
        loadCells(context, new ApiCallback<JsonObject>(context, false) {
            @Override
            public void onSuccess(JsonObject table) {
                JsonObject cell = cell(table, key);
                if (cell == null) {
                    // Sends an unknown key down the same failure path as a load error.
                    onFailure("404", "页面未配置");
                    return;
                }
                JsonElement kind = cell.get("kind");
                // A missing or JSON-null kind counts as a web page.
                String kindText = kind == null || kind.isJsonNull() ? WebKind.typeHtml : kind.getAsString();
                if (WebKind.typeNative.equals(kindText)) {
                    UiHelper.startActivityByName(context, cell.get("val").getAsString());
                } else if (!WebKind.typeNone.equals(kindText)) {
                    startWebPage(context, cell.get("val").getAsString());
                }
            }
        });
    }

    /**
     * Opens the page's URL in SynCookieWebActivity.
     */
    public void openUrl(final Context context, String key) {
        fetchHtmlUrl(context, key, new ApiCallback<String>(context, false) {
            @Override
            public void onSuccess(String url) {
                startWebPage(context, url);
            }
        });
    }

    private void startWebPage(Context context, String url) {
        Intent intent = new Intent(context, SynCookieWebActivity.class);
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The key's cell with val made absolute, or null.
     */
    private JsonObject cell(JsonObject table, String key) {
        JsonElement cell = table.get(key);
        // Entries that are absent, not objects, or lack val count as unconfigured pages.
        if (cell == null || !cell.isJsonObject() || !cell.getAsJsonObject().has("val")) {
            return null;
        }
        // Works on a deep copy made by reparsing, so rewriting val never alters the shared table
        // in cells or the stored copy.
        JsonObject copy = new JsonParser().parse(cell.toString()).getAsJsonObject();
        String val = copy.get("val").getAsString();
        // OkHttp resolves val like a browser link: a relative path such as "a.html" joins the base
        // URL's directory, and a val with its own scheme and host stays as is; when resolve gives
        // null, the raw val is kept.
        HttpUrl url = HttpUrl.parse(BuildConfig.baseUrl).resolve(val);
        copy.addProperty("val", url == null ? val : url.toString());
        return copy;
    }

    private void loadCells(Context context, final ApiCallback<JsonObject> callback) {
        // Once a table is held in memory, later calls answer at once without asking the server for
        // its version.
        if (cells != null) {
            callback.onSuccess(cells);
            return;
        }
        final String cachedJson = Prefs.getString(PrefKeys.htmlUrl);
        final JsonObject cached = TextUtils.isEmpty(cachedJson) ? null
                : new JsonParser().parse(cachedJson).getAsJsonObject();
        // Asks for the current url-menu version, passing the app's version name, on every call
        // until a table is held in memory.
        ApiClient.getInstance().getWorkerApi().getMenuVersion(BuildConfig.VERSION_NAME)
                .enqueue(new ApiCallback<AppMenuVersionVO>(context, false) {
                    @Override
                    public void onSuccess(AppMenuVersionVO data) {
                        final String version = data == null ? null : data.getUrlVersion();
                        // The stored table is reused only when it exists and the server's version
                        // equals the one saved with it; a null version always forces a download.
                        if (cached != null && version != null
                                && version.equals(Prefs.getString(PrefKeys.menuVersion))) {
                            cells = cached;
                            callback.onSuccess(cells);
                            return;
                        }
                        fetchCells(version, callback);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Without the server the cached table, if any, still serves.
                        if (cached != null) {
                            // The stale table is served but not kept in cells, so the next call
                            // asks the server again.
                            callback.onSuccess(cached);
                        } else {
                            callback.onFailure(code, message);
                        }
                    }
                });
    }

    private void fetchCells(final String version, final ApiCallback<JsonObject> callback) {
        ApiClient.getInstance().getWorkerApi().getMenus(version, MENU_LOCATION)
                .enqueue(new ApiCallback<AppMenuVO>(null, false) {
                    @Override
                    public void onSuccess(AppMenuVO menu) {
                        // Builds a flat table keyed by cell code across all rows, so rows
                        // [[a,b],[c]] give keys a, b and c; a repeated code keeps its last cell.
                        JsonObject table = new JsonObject();
                        // A null menu or null rows yields an empty table that is still saved and
                        // reported as success.
                        if (menu != null && menu.getRows() != null) {
                            for (MenuRow row : menu.getRows()) {
                                if (row.getCells() == null) continue;
                                for (MenuCell cell : row.getCells()) {
                                    table.add(cell.getCode(), gson.toJsonTree(cell));
                                }
                            }
                        }
                        cells = table;
                        Prefs.putString(PrefKeys.htmlUrl, table.toString());
                        // Without a version the table is still saved, but the check in loadCells
                        // cannot match it, so it is downloaded again in a later process.
                        if (version != null) {
                            Prefs.putString(PrefKeys.menuVersion, version);
                        }
                        callback.onSuccess(table);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // A failed download does not fall back to the stored table, unlike a
                        // failed version check.
                        callback.onFailure(code, message);
                    }
                });
    }
}
