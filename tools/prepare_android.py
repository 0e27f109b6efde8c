#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unzips each runtime AAR's classes.jar and libs/*.jar into target/classes, and the test-only
   AARs' into target/test-aar-classes.
2. Copies each AAR's res, rewritten where aapt v1 rejects aapt2-era syntax.
3. Links src/main/res with the libraries' res through Debian's aapt into the app's R.java and
   target/aapt/resources.ap_, and writes one R.java per library package holding the symbols of
   that library's R.txt with the app's final ids.
4. Writes Robolectric's test_config.properties.

Usage: prepare_android.py <basedir> <builddir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, build, framework = sys.argv[1:4]
classes = os.path.join(build, "classes")
test_classes = os.path.join(build, "test-aar-classes")
aar_dir = os.path.join(build, "aar")
r_dir = os.path.join(build, "generated-sources", "r")
aapt_dir = os.path.join(build, "aapt")


def read_paths(name):
    path = os.path.join(build, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in re.split(r"[:\n]", text) if p]


def extract_jar(data, dest):
    """Unzips a jar's bytes into dest without overwriting what is there."""
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir() or name in ("module-info.class", "META-INF/MANIFEST.MF"):
                continue
            if name.startswith("META-INF/versions/"):
                continue
            target = os.path.join(dest, name)
            if os.path.exists(target):
                continue
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(info))


def rewrite_res(src, dest):
    """Copies an AAR's res folder, rewriting what aapt v1 cannot read."""
    for folder in os.listdir(src):
        match = re.search(r"-v(\d+)$", folder)
        if match and int(match.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out_path = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(out_path), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out_path)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(out_path, "w", encoding="utf-8") as out:
                out.write(text)


def manifest_package(path):
    text = open(path, encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def write_library_r(app_symbols, package, r_txt):
    by_class = {}
    for line in open(r_txt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, cls, name = parts[0], parts[1], parts[2]
        value = app_symbols.get((cls, name))
        if value is None:
            value = "{}" if kind == "int[]" else "0"
        elif kind == "int[]":
            value = value
        by_class.setdefault(cls, []).append((kind, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for cls, symbols in sorted(by_class.items()):
        lines.append("  public static final class %s {" % cls)
        for kind, name, value in symbols:
            lines.append("    public static final %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as out:
        out.write("\n".join(lines) + "\n")


def main():
    runtime = read_paths("aars-runtime.txt")
    test = [p for p in read_paths("aars-test.txt") if p not in runtime]
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    shutil.rmtree(aar_dir, ignore_errors=True)
    libraries = []
    for index, aar in enumerate(runtime + test):
        dest_classes = classes if aar in runtime else test_classes
        with zipfile.ZipFile(aar) as archive:
            names = archive.namelist()
            for name in names:
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    extract_jar(archive.read(name), dest_classes)
            if aar not in runtime:
                continue
            unpacked = os.path.join(aar_dir, "%03d" % index)
            archive.extractall(unpacked, [n for n in names if n.startswith("res/")
                                          or n in ("AndroidManifest.xml", "R.txt")])
        res = os.path.join(unpacked, "res")
        fixed = os.path.join(unpacked, "res-fixed")
        if os.path.isdir(res) and os.listdir(res):
            rewrite_res(res, fixed)
        libraries.append((unpacked, fixed if os.path.isdir(fixed) else None))

    os.makedirs(r_dir, exist_ok=True)
    os.makedirs(aapt_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(base, "src", "main", "res")]
    for _, res in libraries:
        if res:
            command += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", framework, "-J", r_dir, "--output-text-symbols", aapt_dir,
                "-F", os.path.join(aapt_dir, "resources.ap_")]
    subprocess.run(command, check=True)

    app_symbols = {}
    for line in open(os.path.join(aapt_dir, "R.txt"), encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            app_symbols[(parts[1], parts[2])] = parts[3]
    app_package = manifest_package(os.path.join(base, "src", "main", "AndroidManifest.xml"))
    done = {app_package}
    for unpacked, _ in libraries:
        r_txt = os.path.join(unpacked, "R.txt")
        manifest = os.path.join(unpacked, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        package = manifest_package(manifest)
        if package in done:
            continue
        done.add(package)
        write_library_r(app_symbols, package, r_txt)

    config = os.path.join(build, "robolectric-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        out.write("android_resource_apk=%s\n" % os.path.join(aapt_dir, "resources.ap_"))
        out.write("android_custom_package=%s\n" % app_package)


main()
