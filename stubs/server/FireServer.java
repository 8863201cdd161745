// Server stand-in: a small working replacement for the app's back end (accounts, companies, content, extinguishers,
// inspection orders, uploads), on 127.0.0.1 ports 80 and 443, with data seeded from seed.json beside it.
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Stand-in for the app's back end: one process answering http and https on 127.0.0.1 with the data of {@link Api}. */
public class FireServer {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        String seed = new String(Files.readAllBytes(new File(System.getProperty("seed", "stubs/server/seed.json")).toPath()), StandardCharsets.UTF_8);
        Api api = new Api(JSON.parseObject(seed, Feature.OrderedField), new File(System.getProperty("data.dir", "target/server/data")));

        char[] pass = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(System.getProperty("keystore", "target/server/keystore.jks")), pass), pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("bind", "127.0.0.1"), Integer.getInteger("http.port", 80)), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("bind", "127.0.0.1"), Integer.getInteger("https.port", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", ex -> serve(api, ex));
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("FireServer ready");
    }

    private static void serve(Api api, HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Object out;
            int status = 200;
            try {
                out = api.handle(r);
            } catch (Api.Fail f) {
                out = Api.result(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                out = Api.result("0", "服务器异常", null);
                status = 500;
            }
            if (out == null) {
                out = Api.result("404", "接口不存在", null);
                status = 404;
            }
            byte[] body;
            String type;
            if (out instanceof Api.Raw) {
                body = ((Api.Raw) out).bytes;
                type = ((Api.Raw) out).type;
                System.out.println(r.method + " " + r.host + r.path + " -> " + status + " " + type);
            } else {
                body = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=UTF-8";
                System.out.println(r.method + " " + r.host + r.path + " -> " + ((JSONObject) out).getString("errcode") + " " + ((JSONObject) out).getString("errdesc"));
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
        } finally {
            ex.close();
        }
    }

    /** One request: path, host, token header and every parameter (query, form, JSON or multipart body). */
    static class Req {
        final String method, host, token;
        final String path;
        final JSONObject p = new JSONObject();
        final Map<String, Upload> files = new HashMap<>();

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            token = ex.getRequestHeaders().getFirst("token");
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.contains("multipart/form-data")) {
                multipart(body, ct);
            } else if (ct.contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) {
                    p.putAll(JSON.parseObject(text));
                }
            } else {
                form(text);
            }
        }

        private void form(String s) throws Exception {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String ct) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replaceAll("[\";].*$|\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) {
                    continue;
                }
                String head = part.substring(0, i);
                String value = part.substring(i + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                String name = attr(head, "name");
                String file = attr(head, "filename");
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) {
                    continue;
                }
                if (file != null) {
                    files.put(name, new Upload(new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
                } else {
                    p.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String s(String key) {
            Object o = p.get(key);
            return o == null ? "" : o.toString().trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }
}
