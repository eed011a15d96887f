#!/usr/bin/env python3
"""Does by hand what the Android Gradle plugin would do, for the Maven build.

1. Unpacks the classes of every AAR that maven-dependency-plugin copied to target/aar
   (target/aar-test for test-only AARs) into target/classes (target/test-classes).
2. Rewrites the three things in library resources that Debian's aapt (v1) rejects, and the
   attributes newer than its API 29 framework (android:lStar).
3. Links src/main/res with every library's res/ through aapt into target/resources.ap_ and
   writes R for the app, its two source namespaces and each library package; the R classes are
   compiled into target/classes.
4. Writes Robolectric's test_config.properties.
Runs again only when an input changed.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.mera.antivirus.supercleaner"
SOURCE_PACKAGES = ["com.cyrilio.supercleaner", "com.cyrilio.antivirusv2"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# android:lStar (API 31) is not in the API 29 framework aapt links against; its id is added to
# the styleables that name it after linking, so the libraries' R fields stay as they expect.
LSTAR_ID = 0x01010647
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")


def inputs_digest(aars):
    h = hashlib.sha1()
    for path in sorted(aars) + [MANIFEST, __file__]:
        h.update(path.encode())
        h.update(str(os.path.getsize(path)).encode())
    for top in (RES, ASSETS):
        for d, _, files in sorted(os.walk(top)):
            for f in sorted(files):
                p = os.path.join(d, f)
                h.update(p.encode())
                with open(p, "rb") as fh:
                    h.update(fh.read())
    return h.hexdigest()


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = m.group(2)
        body = re.sub(r'<attr name="android:lStar"\s*/>', "", body)
        body = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", body)
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", body)
        seen, out = set(), []
        for part in re.split(r"(<attr [^>]*?/>)", body):
            n = re.match(r'<attr name="([^"]+)"', part)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(part)
        return m.group(1) + "".join(out) + m.group(3)

    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def fix_res(res):
    for d, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            new = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            folder = os.path.basename(d)
            if folder.startswith("values"):
                new = fix_values(new)
            elif folder.startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(new)


def unpack(aar, classes_dir, work):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    package = None
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                z.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                z.extract(entry, out)
                with zipfile.ZipFile(os.path.join(out, entry)) as jar:
                    for member in jar.namelist():
                        # Kotlin finds top-level functions through the .kotlin_module files.
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            jar.extract(member, classes_dir)
    manifest = os.path.join(out, "AndroidManifest.xml")
    if os.path.exists(manifest):
        with open(manifest, encoding="utf-8") as fh:
            m = re.search(r'package="([^"]+)"', fh.read())
            package = m.group(1) if m else None
    res = os.path.join(out, "res")
    if os.path.isdir(res):
        fix_res(res)
        return res, package
    return None, package


def add_lstar(r_java):
    """Puts android:lStar back into every styleable that the libraries declared it in."""
    with open(r_java, encoding="utf-8") as fh:
        text = fh.read()
    for name in LSTAR_STYLEABLES:
        m = re.search(r"public static final int\[\] %s\s*=\s*\{([^}]*)\};" % name, text)
        if not m:
            continue
        ids = [int(x.strip(), 16) for x in m.group(1).split(",") if x.strip()]
        fields = re.findall(r"public static final int (%s_\w+)\s*=\s*(\d+);" % name, text)
        entries = sorted([(ids[int(i)], f) for f, i in fields] + [(LSTAR_ID, name + "_android_lStar")])
        for f, _ in fields:
            text = re.sub(r"\n\s*public static final int %s\s*=\s*\d+;" % f, "", text)
        decl = "public static final int[] %s = { %s };" % (name, ", ".join("0x%08x" % i for i, _ in entries))
        decl += "".join("\n        public static final int %s = %d;" % (f, n) for n, (_, f) in enumerate(entries))
        text = text.replace(m.group(0), decl)
    with open(r_java, "w", encoding="utf-8") as fh:
        fh.write(text)


LSTAR_STYLEABLES = []


def main():
    aars = glob.glob(os.path.join(T, "aar", "*.aar"))
    test_aars = glob.glob(os.path.join(T, "aar-test", "*.aar"))
    stamp = os.path.join(T, "android", "stamp")
    digest = inputs_digest(aars + test_aars)
    r_dir = os.path.join(T, "generated-sources", "r")
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.isdir(os.path.join(classes, "androidx")):
        write_test_config(test_classes)
        return
    work = os.path.join(T, "android")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    lib_res, packages = [], []
    for aar in sorted(aars):
        res, package = unpack(aar, classes, work)
        if res:
            lib_res.append(res)
        if package and package not in packages and package != APP_PACKAGE:
            packages.append(package)
    for aar in test_aars:
        unpack(aar, test_classes, work)
    # Styleables that named android:lStar before fix_res removed it (read from the AARs' R.txt).
    for txt in glob.glob(os.path.join(work, "*", "R.txt")):
        with open(txt, encoding="utf-8") as fh:
            for line in fh:
                m = re.match(r"int styleable (\w+)_android_lStar ", line)
                if m and m.group(1) not in LSTAR_STYLEABLES:
                    LSTAR_STYLEABLES.append(m.group(1))
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", RES]
    for res in lib_res:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(SOURCE_PACKAGES + packages),
            "-J", r_dir, "-F", os.path.join(T, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    r_files = glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True)
    for r in r_files:
        add_lstar(r)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + r_files, check=True)
    write_test_config(test_classes)
    with open(stamp, "w") as fh:
        fh.write(digest)


def write_test_config(test_classes):
    d = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % MANIFEST)
        fh.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
