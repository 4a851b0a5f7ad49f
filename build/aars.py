#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Maven puts no AAR on a class path, so this script:
 1. unpacks each AAR that Maven resolved (lists written by dependency:build-classpath),
    and puts its classes.jar and libs/*.jar classes into target/classes
    (test-only AARs into target/test-classes);
 2. runs Debian's aapt over the app's manifest, res/ and assets/ and the AARs' res/
    (AndroidX res is left out: it clashes with the support library's attributes),
    which writes R.java for the app and each library package and target/resources.ap_;
 3. compiles the R classes once whenever the resources change, and then removes the
    app's compiled classes so that Maven compiles them again against the new ids;
 4. writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
aar_root = os.path.join(target, "aars")
gen = os.path.join(target, "generated-r")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
res = os.path.join(base, "src/main/res")
assets = os.path.join(base, "src/main/assets")
apk = os.path.join(target, "resources.ap_")
framework = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ixsafen.admin.blazeandroid"


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, index):
    folder = os.path.join(aar_root, "%02d-%s" % (index, os.path.basename(aar)[:-4]))
    stamp = os.path.join(folder, ".stamp")
    if not os.path.exists(stamp) or open(stamp).read() != aar:
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        open(stamp, "w").write(aar)
    return folder


def stub_classes():
    """Class files of library classes that stubs/ replaces (they must not come from the AAR)."""
    names = set()
    stubs = os.path.join(base, "stubs")
    for lib in (os.listdir(stubs) if os.path.isdir(stubs) else []):
        root = os.path.join(stubs, lib)
        for r, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(".java"):
                    names.add(os.path.relpath(os.path.join(r, f[:-5]), root))
    return names


def jars_into(folder, out):
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith(".class") and not n.startswith("META-INF/") \
                        and n[:-6].split("$")[0] not in replaced:
                    dest = os.path.join(out, n)
                    if not os.path.exists(dest):
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, "wb") as f:
                            f.write(z.read(n))


def package_of(folder):
    m = re.search(r'package\s*=\s*"([^"]+)"', open(os.path.join(folder, "AndroidManifest.xml")).read())
    return m.group(1) if m else None


def tree_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(p.encode()); h.update(open(p, "rb").read())
        elif os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    h.update(fp.encode()); h.update(open(fp, "rb").read())
    return h.hexdigest()


replaced = stub_classes()
main_aars = read_list("aars-main.txt")
test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
os.makedirs(classes, exist_ok=True)
os.makedirs(test_classes, exist_ok=True)

res_dirs, packages = [], []
for i, aar in enumerate(main_aars):
    folder = unpack(aar, i)
    jars_into(folder, classes)
    if "/androidx/" in aar:
        continue
    pkg = package_of(folder)
    if pkg and pkg != APP_PACKAGE and pkg not in packages:
        packages.append(pkg)
    if os.path.isdir(os.path.join(folder, "res")):
        res_dirs.append(os.path.join(folder, "res"))
for i, aar in enumerate(test_aars):
    jars_into(unpack(aar, 100 + i), test_classes)

inputs = [manifest, res, assets] + res_dirs
digest = tree_digest(inputs) + ":" + ",".join(packages)
stamp = os.path.join(target, "resources.stamp")
r_class = os.path.join(classes, APP_PACKAGE.replace(".", "/"), "R.class")
if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk) and os.path.exists(r_class)):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-S", res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    # The app's classes inline the old ids: drop them so that Maven compiles them again.
    shutil.rmtree(os.path.join(classes, "com/ixsafen"), ignore_errors=True)
    shutil.rmtree(os.path.join(target, "maven-status"), ignore_errors=True)
    sources = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "8", "-d", classes] + sources, check=True)
    open(stamp, "w").write(digest)

config = os.path.join(target, "test-config/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, APP_PACKAGE))
