package com.pridenix.fireclear;

import com.pridenix.fireclear.okhttputils.OkHttpUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Starts the server stand-in (stubs/server) once for the test JVM, logging to target/server/server.log, and stops it with the JVM. */
public final class TestServer {

    static final File DIR = new File(System.getProperty("build.dir", "target"), "server");
    static final String IP = System.getProperty("server.ip", "127.0.0.1");
    static final File LOG = new File(DIR, "server.log");

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        String cp = new String(Files.readAllBytes(new File(DIR, "classpath.txt").toPath()), StandardCharsets.UTF_8).trim();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                "-Dkeystore=" + new File(DIR, "keystore.jks"), "-Ddata.dir=" + new File(DIR, "data"), "-Dbind=" + IP, "FireServer")
                .redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        for (int i = 0; i < 200 && lastMatch("FireServer (ready)") == null; i++) {
            if (!p.isAlive()) {
                throw new IllegalStateException("server stand-in stopped: see " + LOG);
            }
            Thread.sleep(100);
        }
    }

    /** The first group of the last server log line that matches regex: how a test reads a code off the "phone". */
    public static String lastMatch(String regex) throws Exception {
        if (!LOG.exists()) {
            return null;
        }
        List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
        Pattern pattern = Pattern.compile(regex);
        for (int i = lines.size() - 1; i >= 0; i--) {
            Matcher m = pattern.matcher(lines.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    /** From now on, each URL the app's OkHttp client asks for (the server's log does not tell http from https). */
    public static List<String> requests() throws Exception {
        List<String> urls = new CopyOnWriteArrayList<>();
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        interceptors.set(OkHttpUtils.CLIENT, Collections.<Interceptor>singletonList(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }));
        return urls;
    }

    private static boolean listening() {
        try (Socket s = new Socket(IP, 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
