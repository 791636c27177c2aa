/*
 * Prepares Android library archives for a build with aapt v1. main unpacks each .aar in name
 * order. Entries of its classes.jar and libs jars go through extractJar into one classes directory
 * shared by all archives, so a later archive overwrites same-named files of an earlier one. The
 * manifest, R.txt and res/ go to a folder for each archive. fixRes then rewrites that res/ in two
 * passes: first it deletes directories whose -vN qualifier exceeds FRAMEWORK_API and collects
 * macro definitions, then it edits each XML file. The macro map lives for one fixRes call, so
 * macros never cross archives.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * java build/AarPrep.java AAR_DIR OUT_DIR CLASSES_DIR
 * Unpacks every AAR_DIR/*.aar into OUT_DIR/<name>/ (AndroidManifest.xml, R.txt, res/),
 * extracts the classes of its classes.jar and libs/*.jar into CLASSES_DIR,
 * and rewrites its res/ so that Debian's aapt (v1, framework API 29) accepts it.
 */
public class AarPrep {
    public static void main(String[] a) throws IOException {
        Path aars = Paths.get(a[0]), out = Paths.get(a[1]), classes = Paths.get(a[2]);
        Files.createDirectories(classes);
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars in subfolders, such as libs/x/y.jar, also match, because only the
                    // prefix and suffix are checked.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, classes); }
                    } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/")) {
                        Path t = dir.resolve(n);
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Archives without res/ skip the rewrite, and an archive holding only jars never gets
            // its folder created.
            if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
        }
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests and .SF/.RSA signature files are dropped. Every other entry, resources
            // included, overwrites any file already at its path.
            if (e.isDirectory() || n.startsWith("META-INF/MANIFEST") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // aapt2-only constructs that aapt v1 rejects, and resources newer than the framework aapt links against
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_REF = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*/>");
    /**
     * Matches -v and its digits at the end of the name or before a hyphen. For example, values-v31
     * gives 31 and is removed as above 29, while values-v29 stays.
     */
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)(?=$|-)");
    static final int FRAMEWORK_API = 29; // /usr/share/android-framework-res/framework-res.apk (Debian aapt 10.0.0)

    static void fixRes(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) {
            Matcher q = QUALIFIER_V.matcher(d.getFileName().toString());
            // Directories deleted here are skipped before macro collection, so macros defined only
            // inside them are never expanded.
            if (q.find() && Integer.parseInt(q.group(1)) > FRAMEWORK_API) { deleteTree(d); continue; }
            if (d.getFileName().toString().startsWith("values"))
                for (Path f : xmlFiles(d)) {
                    Matcher m = MACRO.matcher(read(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String o = read(f), t = o;
                String dir = f.getParent().getFileName().toString();
                if (dir.startsWith("values")) {
                    t = MACRO.matcher(t).replaceAll("");
                    // Id tags become id items. Format is stripped from android: attrs when it sits
                    // right before or after name. A percentage dimen such as 50%p becomes a
                    // fraction item, while 16dp is left alone.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                         .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"")
                         .replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    t = dedupeStyleableAttrs(t);
                }
                // Every quoted @id/ reference in a layout becomes @+id/, so the id is declared
                // where it is used.
                if (dir.startsWith("layout")) t = t.replace("\"@id/", "\"@+id/");
                // Up to five rounds let macros whose bodies use other macros expand. Unknown names
                // stay as written, so a file holding one runs all five rounds.
                for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                    t = MACRO_REF.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Inside each declare-styleable block, keeps the first self-closing attr of each name and
     * removes any later attr with that name, whatever its format. Text outside the blocks, and
     * attrs with child elements, are left unchanged.
     */
    static String dedupeStyleableAttrs(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // The seen set is made anew for each block, so two styleables may each keep the same
            // attr.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR_REF.matcher(m.group());
            StringBuilder body = new StringBuilder();
            while (a.find()) a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static List<Path> xmlFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }
    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }
    static void deleteTree(Path d) throws IOException {
        // Reverse path order lists children before their parent, so each directory is empty by the
        // time it is deleted.
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }
}
