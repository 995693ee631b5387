package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in backend (see {@link StubServer}): the in-memory data, loaded from the seed
 * file at each server start. Every top-level array of the seed is a collection of records; handlers
 * read and change them here, so a write shows in later answers until the server stops.
 */
public class Store {

    /** {{D}}, {{D-3}}, {{M}}, {{M-1}}, {{Y}}, {{Y+1}}: dates relative to the day the seed is loaded. */
    private static final Pattern DATE_TOKEN = Pattern.compile("\\{\\{([DMY])([+-]\\d+)?\\}\\}");

    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    /** Reads the seed file (relative to the working directory) and fills in its date tokens. */
    public static Store load(String file) throws IOException {
        Path path = Paths.get(file).toAbsolutePath();
        if (!Files.exists(path)) {
            throw new IOException("seed file " + path + " not found: run from the project root");
        }
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        LocalDate today = LocalDate.now();
        Matcher matcher = DATE_TOKEN.matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            int offset = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
            String value;
            switch (matcher.group(1)) {
                case "D":
                    value = today.plusDays(offset).toString();
                    break;
                case "M":
                    value = today.plusMonths(offset).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                    break;
                default:
                    value = String.valueOf(today.getYear() + offset);
                    break;
            }
            matcher.appendReplacement(filled, value);
        }
        matcher.appendTail(filled);
        return new Store(JsonParser.parseString(filled.toString()).getAsJsonObject());
    }

    /** The records of a collection (e.g. "users", "stations"); the live list, changes stick. */
    public synchronized JsonArray list(String name) {
        JsonElement element = root.get(name);
        if (element == null) {
            element = new JsonArray();
            root.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** The records of a collection whose field equals value (compared as strings). */
    public synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(name)) {
            JsonObject record = element.getAsJsonObject();
            JsonElement fieldValue = record.get(field);
            if (fieldValue != null && !fieldValue.isJsonNull() && fieldValue.getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The first record of a collection whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }
}
