#!/usr/bin/env python3
"""Android build steps that plain Maven lacks, run by exec-maven-plugin in generate-sources.

Unpacks each AAR that maven-dependency-plugin listed (target/aar-main.txt, target/aar-test.txt):
its classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes);
its res/ is mended where aapt v1 rejects what aapt2 wrote. Then Debian's aapt compiles
src/main/res with every AAR's res against framework-res.apk into target/resources.ap_ and writes
the app's R; each library's R gets the fields of its own R.txt with the app's ids. Last, the
Robolectric test config that points at the compiled resources.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(base, "target")
gen = os.path.join(target, "generated-sources", "r")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
app_package = "com.garmerel.cubit"
framework = "/usr/share/android-framework-res/framework-res.apk"


def listed(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p]


def unpack(aar, into):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aars, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        mend_res(os.path.join(out, "res"))
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith("/") and not entry.startswith("META-INF/"):
                        z.extract(entry, into)
    return out


def mend_res(res):
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id name=", '<item type="id" name=', text)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def ids_overlay(res_dirs):
    """Declares every @+id of every res dir, so a forward @id/x before its @+id/x resolves."""
    names = set()
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    names.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)",
                                            open(os.path.join(root, f), encoding="utf-8").read()))
    overlay = os.path.join(target, "ids-res")
    os.makedirs(os.path.join(overlay, "values"), exist_ok=True)
    with open(os.path.join(overlay, "values", "ids.xml"), "w") as out:
        out.write("<resources>\n")
        for n in sorted(names):
            out.write('  <item type="id" name="%s"/>\n' % n)
        out.write("</resources>\n")
    return overlay


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, values):
    types = {}
    for (kind, name) in names:
        if (kind, name) in values:
            types.setdefault(kind, []).append((name,) + values[(kind, name)])
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as out:
        out.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(types):
            out.write("  public static final class %s {\n" % kind)
            for name, jtype, value in types[kind]:
                out.write("    public static final %s %s = %s;\n"
                          % (jtype, name, value.replace("{", "new int[]{") if jtype == "int[]" else value))
            out.write("  }\n")
        out.write("}\n")


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = listed("aar-main.txt")
    test_only = [a for a in listed("aar-test.txt") if a not in main_aars]
    unpacked = [unpack(a, classes) for a in main_aars]
    for a in test_only:
        unpack(a, test_classes)

    lib_res = [os.path.join(u, "res") for u in unpacked if os.path.isdir(os.path.join(u, "res"))]
    res_dirs = ([app_res] if os.path.isdir(app_res) else []) + lib_res
    overlay = ids_overlay(res_dirs)
    symbols_dir = os.path.join(target, "symbols")
    os.makedirs(gen, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen,
           "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", symbols_dir]
    for res in res_dirs[:1] + [overlay] + res_dirs[1:]:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)

    values = read_symbols(os.path.join(symbols_dir, "R.txt"))
    packages = {}
    for u in unpacked:
        rtxt = os.path.join(u, "R.txt")
        package = re.search(r'package="([^"]+)"', open(os.path.join(u, "AndroidManifest.xml")).read()).group(1)
        if os.path.exists(rtxt) and package != app_package:
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, names in packages.items():
        write_r(package, names.keys(), values)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    sys.exit(main())
