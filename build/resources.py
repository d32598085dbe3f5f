#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): the Android part of the build.

1. Unpacks every AAR that Maven copied to target/aars: its classes.jar (and libs/*.jar) go into
   target/classes (androidx.test AARs into target/test-classes), its res/ is copied, with the few
   rewrites that Debian's aapt (v1) needs, to target/aar-res/<aar>.
2. Runs aapt over src/main/res and the library res against framework-res.apk: R.java of the app,
   the merged R.txt, and the resource apk target/resources.ap_ that Robolectric reads.
3. Writes the R class of each library package from its R.txt with the merged ids.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
APP_PACKAGE = "com.obvovan.mfc.ralvirex"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar-unpacked")
libres = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
stamp = os.path.join(target, "aar-unpacked.stamp")

def fix_values(text):
    # aapt v1 does not know these newer forms
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    return text

def unpack():
    names = sorted(f[:-4] for f in os.listdir(aars) if f.endswith(".aar"))
    # names carry no version: the sizes tell a changed AAR
    state = "\n".join("%s %d" % (n, os.path.getsize(os.path.join(aars, n + ".aar"))) for n in names)
    if os.path.exists(stamp) and open(stamp).read() == state:
        return names
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(libres, ignore_errors=True)
    for name in names:
        out = os.path.join(unpacked, name)
        with zipfile.ZipFile(os.path.join(aars, name + ".aar")) as z:
            z.extractall(out)
        classes = os.path.join(target, "test-classes" if name.startswith("androidx.test.") else "classes")
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if (member.endswith(".class") and not member.startswith("META-INF/versions/")) or member.endswith(".kotlin_module"):
                            z.extract(member, classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and not name.startswith("androidx.test.") and os.listdir(res):
            dest = os.path.join(libres, name)
            shutil.copytree(res, dest)
            for folder in os.listdir(dest):
                # values get the aapt v1 rewrites; elsewhere ids used before they are
                # declared must be written @+id
                fix = fix_values if folder.startswith("values") else (lambda t: t.replace('"@id/', '"@+id/'))
                for f in os.listdir(os.path.join(dest, folder)):
                    p = os.path.join(dest, folder, f)
                    if f.endswith(".xml"):
                        text = open(p, encoding="utf-8").read()
                        fixed = fix(text)
                        if fixed != text:
                            open(p, "w", encoding="utf-8").write(fixed)
    open(stamp, "w").write(state)
    return names

def package_of(name):
    m = re.search(r'package="([^"]+)"', open(os.path.join(unpacked, name, "AndroidManifest.xml")).read())
    return m.group(1)

def read_rtxt(path):
    entries = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            kind, typ, field, value = parts
            entries[(typ, field)] = (kind, value.strip())
    return entries

def write_r(package, fields, merged):
    types = {}
    for (typ, field), (kind, value) in fields.items():
        merged_kind, merged_value = merged.get((typ, field), (kind, None))
        if merged_value is None:
            merged_value = "{ }" if kind == "int[]" else "0"
        types.setdefault(typ, []).append((kind, field, merged_value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(types):
        lines.append("  public static final class %s {" % typ)
        for kind, field, value in sorted(types[typ], key=lambda e: e[1]):
            lines.append("    public static final %s %s = %s;" % (kind, field, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")

def main():
    names = unpack()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rdir = os.path.join(target, "r-txt")
    os.makedirs(rdir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", rdir,
           "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(base, "src/main/res")]
    for name in names:
        if os.path.isdir(os.path.join(libres, name)):
            cmd += ["-S", os.path.join(libres, name)]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    merged = read_rtxt(os.path.join(rdir, "R.txt"))
    done = {APP_PACKAGE}
    for name in names:
        rtxt = os.path.join(unpacked, name, "R.txt")
        if name.startswith("androidx.test.") or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = package_of(name)
        if package in done:
            continue
        done.add(package)
        write_r(package, read_rtxt(rtxt), merged)
    # com.obvovan.mint, a UI module of the app, has its own R: the app's ids of the names its
    # sources use.
    mint = os.path.join(base, "src/main/java/com/obvovan/mint")
    if os.path.isdir(mint):
        used = set()
        for f in os.listdir(mint):
            used |= set(re.findall(r"\bR\.(\w+)\.(\w+)", open(os.path.join(mint, f)).read()))
        write_r("com.obvovan.mint", {k: v for k, v in merged.items() if k in used}, merged)
    config = os.path.join(target, "generated-test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)

main()
