/*
 * main runs as one straight pass. It parses the key=value options, splits the AAR lists into
 * compile and test-only sets, and compares a SHA-256 stamp of every input with the one the last
 * run saved, all before doing any work. Two structures built during unpacking are shared by the
 * class, aapt and asset steps: the ordered list (compile AARs first, then test-only ones) and the
 * unpacked map from each AAR to its extraction folder. The stamp is deleted when real work starts
 * and written only as the last step, so a run that stops early is redone in full next time.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build helper run by Maven in the generate-sources phase (maven-antrun-plugin's <java sourcefile=...>,
 * i.e. "java AndroidPrep.java key=value ...", the JDK 11+ single-file source launcher; no compilation step).
 *
 * 1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath) into target/aar/NNN-name/
 * 2. extracts the classes.jar (and libs/*.jar) of compile-scope AARs into target/classes,
 *    and of test-only AARs (androidx.test:monitor ...) into a separate folder for surefire
 * 3. runs Debian's aapt over the app's res + every AAR's res, generating R.java for the app package
 *    (final ids, so switch/case works) and, with --extra-packages, for every library package,
 *    plus a binary resource package (.ap_) for Robolectric
 * 4. writes com/android/tools/test_config.properties for Robolectric's binary-resources mode
 *
 * Options are key=value pairs (see main()).
 */
public class AndroidPrep {

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new LinkedHashMap<>();
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '=': res=a=b gives key res
            // and value a=b. A repeated key keeps its last value.
            int eq = a.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("expected key=value, got " + a);
            options.put(a.substring(0, eq), a.substring(eq + 1));
        }
        Path target = Paths.get(req(options, "target"));
        Path manifest = Paths.get(req(options, "manifest")).toAbsolutePath();
        Path appRes = Paths.get(req(options, "res")).toAbsolutePath();
        // Relative paths, including this default, resolve against the launcher's working directory
        // before they are made absolute.
        Path assets = Paths.get(options.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
        Path classesOut = Paths.get(req(options, "classes"));
        Path testClassesOut = Paths.get(req(options, "testAarClasses"));
        Path testOutput = Paths.get(req(options, "testClasses"));
        Path genSrc = Paths.get(req(options, "genSrc"));
        Path apOut = Paths.get(req(options, "apk")).toAbsolutePath();
        String aapt = options.getOrDefault("aapt", "aapt");
        String frameworkRes = options.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");

        // readList makes every entry absolute and normalized, so the same AAR in both lists
        // compares equal and removeAll leaves only the test-only ones. For example, main [a, b]
        // and test [a, b, c] give testOnly {c}, kept in test-list order.
        List<Path> mainAars = readList(Paths.get(req(options, "mainAars")));
        List<Path> allAars = readList(Paths.get(req(options, "testAars")));
        Set<Path> testOnly = new LinkedHashSet<>(allAars);
        testOnly.removeAll(mainAars);

        // fail exits the JVM with status 1, so nothing below runs without the framework package.
        if (!Files.isRegularFile(Paths.get(frameworkRes))) {
            fail(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
        }

        // 0. up-to-date check: skip everything (so javac sees no change) when no input changed
        Path cfg = testOutput.resolve("com/android/tools/test_config.properties");
        Path stampFile = target.resolve("android-prep.stamp");
        List<Path> ordered = ordered(mainAars, testOnly);
        // The raw args are hashed too, so changing any option forces a full rerun.
        String stamp = stamp(ordered, manifest, appRes, assets, Paths.get(frameworkRes), aapt,
                String.join("|", args));
        String appPackage = manifestPackage(manifest);
        Path appR = genSrc.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // The stamp covers only inputs, so each generated output is checked separately. If one of
        // them was deleted, the step reruns even though the stamp still matches.
        if (Files.isRegularFile(stampFile) && Files.isRegularFile(apOut) && Files.isRegularFile(cfg)
                && Files.isRegularFile(appR) && Files.isDirectory(testClassesOut)
                && firstClassPresent(mainAars, classesOut)
                && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp)) {
            System.out.println("[AndroidPrep] up to date");
            return;
        }
        // Removed before any work so that a run that fails or is killed midway leaves no stamp and
        // cannot pass as up to date.
        Files.deleteIfExists(stampFile);

        // 1. unpack
        Path aarDir = target.resolve("aar");
        // Wiped first so that folders for AARs dropped since the last run do not linger.
        deleteTree(aarDir);
        Files.createDirectories(aarDir);
        Map<Path, Path> unpacked = new LinkedHashMap<>();
        int i = 0;
        for (Path aar : ordered) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // The running index keeps folder names unique when two AARs share a file name, and
            // keeps them in list order. The eighth AAR, core-1.0.aar, becomes 007-core-1.0.
            Path dir = aarDir.resolve(String.format("%03d-%s", i++, name));
            unzip(aar, dir, null);
            unpacked.put(aar, dir);
        }

        // 2. classes
        Files.createDirectories(classesOut);
        deleteTree(testClassesOut);
        Files.createDirectories(testClassesOut);
        for (Path aar : ordered) {
            Path dir = unpacked.get(aar);
            Path dest = testOnly.contains(aar) ? testClassesOut : classesOut;
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Drops jar manifests and every path ending in module-info.class, including
                // versioned copies under META-INF.
                unzip(jar, dest, n -> !n.equalsIgnoreCase("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
            }
        }

        // 3. aapt
        LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
        List<Path> resDirs = new ArrayList<>();
        // Only compile-scope AARs feed aapt; test-only AARs contribute classes but no resources,
        // assets or R packages.
        for (Path aar : mainAars) {
            Path dir = unpacked.get(aar);
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(m)) {
                String p = manifestPackage(m);
                // Leaving out the app's own package avoids a second R.java in that package, and
                // the set drops duplicate library packages.
                if (p != null && !p.isEmpty() && !p.equals(appPackage)) extraPackages.add(p);
            }
            Path res = dir.resolve("res");
            // Missing or empty res folders are skipped. The kept ones follow Maven's resolution
            // order, which fixes their order among the overlays.
            if (isNonEmptyDir(res)) resDirs.add(res.toAbsolutePath());
        }
        // Cleared so that R.java files for library packages that are no longer present are not
        // compiled.
        deleteTree(genSrc);
        Files.createDirectories(genSrc);
        Files.createDirectories(apOut.getParent());
        List<String> cmd = new ArrayList<>();
        cmd.add(aapt);
        cmd.add("package");
        cmd.add("-f");                 // overwrite the .ap_
        cmd.add("-m");                 // make package directories under -J
        cmd.add("--auto-add-overlay"); // every -S after the first is an overlay; let overlays add new resources
        cmd.add("-M"); cmd.add(manifest.toString());
        cmd.add("-I"); cmd.add(frameworkRes);
        cmd.add("-S"); cmd.add(appRes.toString());            // first -S wins on conflicts
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // assets: the app's assets/ plus every AAR's assets/ (the app wins), merged into one -A folder
        Path mergedAssets = target.resolve("merged-assets").toAbsolutePath();
        // Rebuilt from scratch each run so that assets removed from an input do not survive.
        deleteTree(mergedAssets);
        List<Path> assetDirs = new ArrayList<>();
        // The app folder is copied first and the AARs follow in order. copyTreeNoOverwrite keeps
        // the first copy of each path, so an earlier AAR also beats a later one.
        if (isNonEmptyDir(assets)) assetDirs.add(assets);
        for (Path aar : mainAars) {
            Path a = unpacked.get(aar).resolve("assets");
            if (isNonEmptyDir(a)) assetDirs.add(a);
        }
        for (Path dir : assetDirs) copyTreeNoOverwrite(dir, mergedAssets);
        // -A is passed only when at least one asset was merged; a merged folder that was never
        // created counts as empty.
        if (isNonEmptyDir(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        cmd.add("-J"); cmd.add(genSrc.toAbsolutePath().toString());
        cmd.add("-F"); cmd.add(apOut.toString());
        if (!extraPackages.isEmpty()) {
            // aapt takes all packages as a single colon-separated argument, such as com.a:com.b.
            cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages));
        }
        Files.createDirectories(target);
        // Written before aapt runs so that the exact command is on disk when it fails. Each
        // argument sits on its own backslash-continued line, ready to paste into a shell.
        Files.write(target.resolve("aapt-command.txt"), (String.join(" \\\n  ", cmd) + "\n").getBytes(StandardCharsets.UTF_8));
        long t0 = System.nanoTime();
        Process proc;
        try {
            // inheritIO sends aapt's output straight to the build log. start throws IOException
            // when the executable cannot be launched, and a bare name is looked up on PATH.
            proc = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
            // fail never returns because it calls System.exit, but javac cannot know that, so this
            // return keeps proc definitely assigned.
            return;
        }
        int rc = proc.waitFor();
        if (rc != 0) fail("aapt failed with exit code " + rc + "; command in " + target.resolve("aapt-command.txt"));
        System.out.printf("[AndroidPrep] %d AARs (%d test-only), %d res dirs, %d extra R packages, aapt %.1fs%n",
                ordered.size(), testOnly.size(), resDirs.size(), extraPackages.size(), (System.nanoTime() - t0) / 1e9);

        // 4. Robolectric build-system API config (binary resources)
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apOut.toString());
        props.setProperty("android_custom_package", appPackage);
        try (OutputStream w = Files.newOutputStream(cfg)) {
            props.store(w, "generated by build-tools/AndroidPrep.java");
        }
        // Reached only after every step above has succeeded.
        Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Hashed into every stamp, so changing it forces one full rerun.
     */
    static final String VERSION = "1";

    static List<Path> ordered(List<Path> main, Set<Path> testOnly) {
        // The position of each AAR in this list becomes its folder index under target/aar.
        List<Path> l = new ArrayList<>(main);
        l.addAll(testOnly);
        return l;
    }

    /** Hash of every input: AAR files, manifest, res/ and assets/ trees, framework-res.apk, options. */
    static String stamp(List<Path> aars, Path manifest, Path res, Path assets, Path frameworkRes, String aapt,
                        String options) throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
        // The hashed text begins with VERSION, the raw options and the aapt name, followed by one
        // line per input file.
        StringBuilder sb = new StringBuilder(VERSION).append('\n').append(options).append('\n').append(aapt).append('\n');
        List<Path> files = new ArrayList<>(aars);
        files.add(manifest);
        String self = System.getProperty("androidprep.self"); // this source file, so editing it re-runs the step
        if (self != null) files.add(Paths.get(self));
        files.add(frameworkRes);
        // Every regular file under res and assets is listed in sorted order, so the hash does not
        // depend on walk order.
        for (Path dir : new Path[] {res, assets}) {
            if (Files.isDirectory(dir)) {
                try (Stream<Path> s = Files.walk(dir)) {
                    s.filter(Files::isRegularFile).sorted().forEach(files::add);
                }
            }
        }
        for (Path f : files) {
            sb.append(f).append(' ');
            // Files are tracked by path, size and last-modified millis rather than by content, so
            // a touch with no edit still triggers a rerun. A missing file contributes only its
            // path.
            if (Files.exists(f)) sb.append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis());
            sb.append('\n');
        }
        byte[] h = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lowercase hex digits, so the 32-byte digest gives a 64-character
        // stamp.
        for (byte b : h) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** True when the first .class of the first compile-scope AAR is already extracted (target/classes not wiped). */
    static boolean firstClassPresent(List<Path> mainAars, Path classesOut) throws IOException {
        // Only the first compile AAR that has a classes.jar is examined. That jar is read in
        // memory without extracting it, and the answer comes from its first .class entry. AARs
        // without classes.jar are skipped, and the method returns true when no class is found at
        // all.
        for (Path aar : mainAars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                ZipEntry cj = z.getEntry("classes.jar");
                if (cj == null) continue;
                try (java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(z.getInputStream(cj))) {
                    ZipEntry e;
                    while ((e = zin.getNextEntry()) != null) {
                        if (e.getName().endsWith(".class")) return Files.isRegularFile(classesOut.resolve(e.getName()));
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true for entry names that should be extracted; unzip takes null to mean extract
     * everything.
     */
    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        // Each entry is resolved under the normalized absolute root and rejected if it lands
        // outside it: an entry named ../x normalizes to a sibling of dest and throws.
        Path root = dest.toAbsolutePath().normalize();
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> en = zf.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                if (filter != null && !filter.accept(e.getName())) continue;
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                    continue;
                }
                // Parent folders are created here because archives need not contain directory
                // entries.
                Files.createDirectories(out.getParent());
                try (InputStream in = zf.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
                // getTime returns -1 when the entry has no time, so only real times are copied
                // onto the file.
                if (e.getTime() > 0) out.toFile().setLastModified(e.getTime());
            }
        }
    }

    /**
     * Copies only regular files and keeps their relative paths. A destination that already exists
     * is left untouched, so across several calls the first source wins.
     */
    static void copyTreeNoOverwrite(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path src : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dst = to.resolve(from.relativize(src).toString());
                if (Files.exists(dst)) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(src, dst);
            }
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // The package attribute has no namespace prefix, so getAttribute finds it. DOM returns an
        // empty string, not null, when the attribute is absent.
        return f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // Entries are split on the platform path separator (':' on Unix, ';' on Windows). A
        // missing or blank file gives an empty list, and empty entries such as the gap in
        // a.aar::b.aar are skipped.
        String s = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return out;
        for (String p : s.split(File.pathSeparator)) {
            if (!p.trim().isEmpty()) out.add(Paths.get(p.trim()).toAbsolutePath().normalize());
        }
        return out;
    }

    static boolean isNonEmptyDir(Path p) throws IOException {
        if (!Files.isDirectory(p)) return false;
        try (Stream<Path> s = Files.list(p)) {
            return s.findAny().isPresent();
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when it is deleted. Failed deletes are not reported.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    static String req(Map<String, String> options, String k) {
        String v = options.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k + "=...");
        return v;
    }

    static void fail(String msg) {
        System.err.println("[AndroidPrep] ERROR: " + msg);
        // Exit status 1 fails the Maven step; control never returns to the caller.
        System.exit(1);
    }
}
