/*
 * Reads the bundled level and topic JSON assets through the App instance and turns them into Level
 * and Topic lists with Gson. readAssetJson maps an AssetFile to its file name and joins the file's
 * lines. loadLevels also has each Level parse its own words text with the same Gson configuration.
 */
package com.zenvovan.repository;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.zenvovan.App;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public abstract class AssetLoader {

    public static List<Level> loadLevels() {
        String json = readAssetJson(AssetFile.LEVEL);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        List<Level> levels = gson.fromJson(json, new TypeToken<List<Level>>() {}.getType());
        for (Level l: levels) {
            // The same Gson is reused, so the nested words text is parsed under the same settings.
            l.prepareList(gson);
        }
        return levels;
    }

    public static List<Topic> loadTopics() {
        String json = readAssetJson(AssetFile.TOPIC);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, new TypeToken<List<Topic>>() {}.getType());
    }

    public static String readAssetJson(AssetFile file) {

        // Only LEVEL and TOPIC map to a file name.
        String filePath = file == AssetFile.LEVEL
                ? "level.json"
                : file == AssetFile.TOPIC
                ? "topic.json"
                : "";

        StringBuilder sb = new StringBuilder();
        try (InputStream is = App.getInstance().getAssets().open(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String mLine;

            while ((mLine = reader.readLine()) != null) {
                // Lines are joined without separators; JSON needs no line breaks between its
                // tokens.
                sb.append(mLine);
            }
        } catch (Exception e) {
            // On any read error the message goes to stderr and whatever was read so far is
            // returned, possibly nothing.
            System.err.println(e.toString());
        }
        return sb.toString();
    }

    public enum AssetFile {
        LEVEL,
        TOPIC,
    }
}
