// Stand-in for OpenWeatherMap's current weather (/data/2.5/weather) and Google Places' nearby search
// (/maps/api/place/search/json) and text search (/maps/api/place/textsearch/json): answers computed
// from the request and the CSV files in the folder of system property "standin.data" (default
// stubs/standin). Run: java stubs/standin/StandInServer.java PORT
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StandInServer listening on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                int status = 404;
                String body = "{\"message\":\"not found\"}";
                try {
                    String path = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
                    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                    if (path.equals("GET /data/2.5/weather")) {
                        // Any non-empty appid or x-api-key header passes here, while the real
                        // service checks the key and also answers 401 to a wrong one.
                        boolean noKey = empty(ex.getRequestHeaders().getFirst("x-api-key")) && empty(q.get("appid"));
                        double[] ll = coords(q.get("lat"), q.get("lon"));
                        status = noKey ? 401 : ll == null ? 400 : 200;
                        body = noKey ? "{\"cod\":401,\"message\":\"Invalid API key\"}" : ll == null
                                ? "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}"
                                : weather(ll[0], ll[1], q.get("units"));
                    } else if (path.equals("GET /maps/api/place/search/json")) {
                        status = 200;
                        body = places(q);
                    } else if (path.equals("GET /maps/api/place/textsearch/json")) {
                        status = 200;
                        body = textSearch(q);
                    }
                } catch (Exception e) {
                    status = 500;
                    body = "{\"message\":" + str(String.valueOf(e)) + "}";
                }
                byte[] out = body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        return server;
    }

    static String weather(double lat, double lon, String units) throws IOException {
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        // The nearest row of weather_stations.csv answers for the point. The response has fewer
        // fields than the real one, which also carries items such as id, dt and clouds.
        for (String[] r : rows("weather_stations.csv")) {
            double d = dist(lat, lon, Double.parseDouble(r[1]), Double.parseDouble(r[2]));
            if (d < bestD) {
                bestD = d;
                best = r;
            }
        }
        double c = Double.parseDouble(best[3]);
        double wind = Double.parseDouble(best[10]);
        double temp = c + 273.15;
        if ("metric".equals(units)) {
            temp = c;
        } else if ("imperial".equals(units)) {
            temp = c * 9 / 5 + 32;
            wind = wind * 2.2369363;
        }
        // Sunrise and sunset are today's UTC midnight plus the row's HH:MM, so they do not move
        // with the season as real values do.
        long day = LocalDate.now(ZoneOffset.UTC).toEpochDay() * 86400L;
        return "{\"coord\":{\"lon\":" + num(lon, 1e4) + ",\"lat\":" + num(lat, 1e4) + "},"
                + "\"weather\":[{\"main\":" + str(best[6]) + ",\"description\":" + str(best[7]) + "}],"
                + "\"main\":{\"temp\":" + num(temp, 100) + ",\"pressure\":" + best[5] + ",\"humidity\":" + best[4] + "},"
                + "\"visibility\":" + best[8] + ",\"wind\":{\"speed\":" + num(wind, 100) + ",\"deg\":" + best[9] + "},"
                + "\"sys\":{\"sunrise\":" + (day + secs(best[11])) + ",\"sunset\":" + (day + secs(best[12])) + "},"
                + "\"name\":" + str(best[0]) + ",\"cod\":200}";
    }

    static final String DENIED =
            "{\"results\":[],\"status\":\"REQUEST_DENIED\",\"error_message\":\"The provided API key is invalid.\"}";

    static String places(Map<String, String> q) throws IOException {
        if (empty(q.get("key"))) {
            return DENIED;
        }
        String[] p = (q.get("location") + ",").split(",", -1);
        double[] ll = coords(p[0], p[1]);
        // A missing radius becomes 50000 m and a larger one is kept as given. Google's nearby
        // search needs a radius unless rankby=distance is set, and it allows at most 50000.
        double radius = 50000;
        try {
            radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : radius;
        } catch (NumberFormatException e) {
            ll = null;
        }
        if (ll == null) {
            return "{\"results\":[],\"status\":\"INVALID_REQUEST\",\"error_message\":\"Invalid request. Invalid 'location' parameter.\"}";
        }
        String kw = q.get("keyword");
        List<String> words = kw == null ? new ArrayList<String>()
                : Arrays.asList(kw.trim().toLowerCase().split("\\s+"));
        List<String[]> list = new ArrayList<String[]>();
        List<Double> ds = new ArrayList<Double>();
        for (String[] r : rows("places.csv")) {
            double d = dist(ll[0], ll[1], Double.parseDouble(r[2]), Double.parseDouble(r[3]));
            boolean match = kw == null;
            for (String k : r[4].toLowerCase().split("[\\s;]+")) {
                match |= words.contains(k);
            }
            // Insertion keeps results ordered by distance, with ties in file order. Google ranks
            // by prominence by default and pages twenty at a time with a next_page_token.
            int i = 0;
            while (i < ds.size() && ds.get(i) <= d) {
                i++;
            }
            if (match && d <= radius) {
                ds.add(i, d);
                list.add(i, r);
            }
        }
        return results(list);
    }

    // rows of places.csv whose name contains the query, ignoring case, in file order
    static String textSearch(Map<String, String> q) throws IOException {
        // Google's text search does not need the query to appear inside the name, and it uses
        // location and type. This stub needs the query in the name and ignores location and type.
        if (empty(q.get("key"))) {
            return DENIED;
        }
        if (empty(q.get("query"))) {
            return "{\"results\":[],\"status\":\"INVALID_REQUEST\"}";
        }
        String text = q.get("query").trim().toLowerCase();
        List<String[]> list = new ArrayList<String[]>();
        for (String[] r : rows("places.csv")) {
            if (r[0].toLowerCase().contains(text)) {
                list.add(r);
            }
        }
        return results(list);
    }

    // the results JSON of a Places search for the given places.csv rows
    static String results(List<String[]> list) {
        StringBuilder sb = new StringBuilder("{\"results\":[");
        for (int i = 0; i < list.size(); i++) {
            String[] r = list.get(i);
            sb.append(i > 0 ? "," : "").append("{\"geometry\":{\"location\":{\"lat\":").append(r[2])
                    .append(",\"lng\":").append(r[3]).append("}},\"name\":").append(str(r[0]))
                    .append(",\"vicinity\":").append(str(r[1])).append("}");
        }
        return sb.append("],\"status\":\"").append(list.isEmpty() ? "ZERO_RESULTS" : "OK").append("\"}").toString();
    }

    // rows of a ';'-separated file in the data folder, header skipped
    static List<String[]> rows(String file) throws IOException {
        List<String> lines = Files.readAllLines(
                Paths.get(System.getProperty("standin.data", "stubs/standin"), file), StandardCharsets.UTF_8);
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : lines.subList(1, lines.size())) {
            rows.add(line.split(";", -1));
        }
        return rows;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    // latitude and longitude, or null when unparseable or out of range
    static double[] coords(String lat, String lon) {
        try {
            double a = Double.parseDouble(lat.trim());
            double b = Double.parseDouble(lon.trim());
            return Math.abs(a) <= 90 && Math.abs(b) <= 180 ? new double[]{a, b} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // great-circle distance in metres
    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static long secs(String hhmm) {
        String[] t = hhmm.trim().split(":");
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60;
    }

    static String num(double d, double scale) {
        return String.valueOf(Math.round(d * scale) / scale);
    }

    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
