#!/usr/bin/env python3
"""Build step for the Maven build (run by maven-antrun-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied into target/aars (main) and
target/test-aars (test): their classes go into target/classes or target/test-classes,
their res into target/aar-res/<name> (with the fix-ups Debian's aapt v1 needs).
Then aapt compiles src/main/res with every AAR's res into target/resources.ap_ and the
app's R class; each AAR package gets an R class with its own symbols and the ids aapt
assigned. Last, it writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
res_root = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources/r")
APP = "com.brivotra.android.milestone"
# Library packages whose R the app's code uses as its own R (the app's ids under another name).
APP_R_ALIASES = ("com.appsflyer", "com.ironsource.adapters.aps")


def unpack(aar_dir, classes_dir, keep_res):
    libs = []
    os.makedirs(classes_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    with z.open(n) as jar_data, zipfile.ZipFile(jar_data) as jar:
                        for m in jar.namelist():
                            if m.endswith("/") or m.upper().startswith("META-INF/") and not m.endswith(".kotlin_module"):
                                continue
                            jar.extract(m, classes_dir)
            if not keep_res:
                continue
            package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
            res_dir = os.path.join(res_root, name)
            shutil.rmtree(res_dir, ignore_errors=True)
            has_res = False
            for n in names:
                if n.startswith("res/") and not n.endswith("/"):
                    z.extract(n, os.path.join(res_root, name + ".tmp"))
                    has_res = True
            symbols = z.read("R.txt").decode() if "R.txt" in names else ""
            if has_res:
                shutil.move(os.path.join(res_root, name + ".tmp", "res"), res_dir)
                shutil.rmtree(os.path.join(res_root, name + ".tmp"))
            libs.append((name, package, res_dir if has_res else None, symbols))
    return libs


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:attr/(\w+)", out))


def fix_res(res_dir, known_attrs):
    for d in os.listdir(res_dir):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res_dir, d))
    macros = {}
    values = glob.glob(os.path.join(res_dir, "values*/*.xml"))
    for f in values:
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = val.strip()
    for f in glob.glob(os.path.join(res_dir, "*/*.xml")):
        text = open(f, encoding="utf-8").read()
        orig = text
        is_values = os.path.basename(os.path.dirname(f)).startswith("values")
        if is_values:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)

        def known(m):
            return m.group(0) if m.group(2) in known_attrs else ""
        text = re.sub(r'\s*<attr name="android:()(\w+)"\s*/>', known, text)
        text = re.sub(r'\s*<item name="android:()(\w+)">[^<]*</item>', known, text)
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)


def r_java(package, symbols, ids):
    """An R class of one library package: its own symbols with the ids of the app's R.txt."""
    classes = {}
    for line in symbols.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        kind, typ, name, _ = parts
        value = ids.get((typ, name))
        if value is None and typ == "styleable" and kind == "int" and "_android_" in name:
            value = ids.get((typ, name.replace("_android_", "_")))
        if value is None:
            continue
        classes.setdefault(typ, []).append((kind, name, value[1]))
    out = [f"package {package};", "", "public final class R {"]
    for typ in sorted(classes):
        out.append(f"  public static final class {typ} {{")
        for kind, name, value in classes[typ]:
            java_type = "int[]" if kind == "int[]" else "int"
            out.append(f"    public static final {java_type} {name} = {value};")
        out.append("  }")
    out.append("}")
    return "\n".join(out) + "\n"


def main():
    libs = unpack(os.path.join(target, "aars"), os.path.join(target, "classes"), True)
    unpack(os.path.join(target, "test-aars"), os.path.join(target, "test-classes"), False)
    known = framework_attrs()
    res_dirs = []
    for name, package, res_dir, _ in libs:
        if res_dir:
            fix_res(res_dir, known)
            res_dirs.append(res_dir)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
            "--output-text-symbols", symbols_dir]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    ids = {}
    for line in open(os.path.join(symbols_dir, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)
    done = {APP, *APP_R_ALIASES}
    for name, package, _, symbols in libs:
        if package in done or not symbols:
            continue
        done.add(package)
        path = os.path.join(gen, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(r_java(package, symbols, ids))
    app_r = open(os.path.join(gen, APP.replace(".", "/"), "R.java")).read()
    for package in APP_R_ALIASES:
        path = os.path.join(gen, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(app_r.replace(f"package {APP};", f"package {package};", 1))
    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write(
        f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
        f"android_merged_manifest={manifest}\n"
        f"android_custom_package={APP}\n")


main()
