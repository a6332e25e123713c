// Small replacement for the embassy library's Data: a text config file in the mod folder, with '#'
// lines for the header, each parameter's description and the footer, and a name=value line a parameter.
package net.selnolor.embassy.logic.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

    public static class ConfigFile {
        private final File file;
        private final String[] header;
        private final List<String> footer = new ArrayList<>();
        private final Map<String, String[]> descriptions = new LinkedHashMap<>();
        private final Map<String, Field> fields = new HashMap<>();
        private final HashMap<String, Object> values = new HashMap<>();

        public ConfigFile(File folder, String[] header) {
            file = new File(folder, "config.cfg");
            this.header = header;
        }

        public void resetFooter() {
            footer.clear();
        }

        public void addToFooter(String line) {
            footer.add(line);
        }

        public void initParameters() {
            descriptions.clear();
            fields.clear();
        }

        /** The field's type is the type its value is read as. */
        public void addParameter(String name, String[] description, Field field) {
            descriptions.put(name, description);
            fields.put(name, field);
        }

        public void clearValues() {
            values.clear();
        }

        public void addValue(String name, Object value) {
            values.put(name, value);
        }

        public HashMap<String, Object> getValues() {
            return values;
        }

        public void writeConfigFile() {
            try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
                for (String line : header) {
                    out.println("# " + line);
                }
                for (Map.Entry<String, String[]> parameter : descriptions.entrySet()) {
                    out.println();
                    for (String line : parameter.getValue()) {
                        out.println("# " + line);
                    }
                    out.println(parameter.getKey() + "=" + values.get(parameter.getKey()));
                }
                out.println();
                for (String line : footer) {
                    out.println("#" + line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** Reads each value as its parameter's type; one that does not parse stays the text it was. */
        public void loadConfigFile() {
            values.clear();
            if (!file.exists()) {
                return;
            }
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int equals = line.indexOf('=');
                    if (line.startsWith("#") || equals < 0) {
                        continue;
                    }
                    String name = line.substring(0, equals).trim();
                    String text = line.substring(equals + 1).trim();
                    Field field = fields.get(name);
                    values.put(name, field == null ? text : parse(text, field.getType()));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private static Object parse(String text, Class<?> type) {
            try {
                if (type == int.class) {
                    return Integer.valueOf(text);
                }
                if (type == float.class) {
                    return Float.valueOf(text);
                }
            } catch (NumberFormatException e) {
                return text;
            }
            if (type == boolean.class && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))) {
                return Boolean.valueOf(text);
            }
            return text;
        }
    }
}
