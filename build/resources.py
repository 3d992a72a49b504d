#!/usr/bin/env python3
"""Unpacks the AARs' classes into target/classes and builds R and the resource table with aapt2.

The app's R comes from aapt2; each library gets an R with just the symbols of its R.txt, at the
values of the linked table, compiled straight into target/classes.
"""
import glob, os, re, shutil, subprocess, zipfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# recyclerview's and lifecycle-runtime's R classes are kept in src/main/java.
OWN_R = {"androidx.recyclerview", "androidx.lifecycle.runtime"}


def run(*args):
    subprocess.run(args, check=True)


os.makedirs(f"{T}/classes", exist_ok=True)
os.makedirs(f"{T}/res", exist_ok=True)
libs = {}  # package -> R.txt lines
for aar in sorted(glob.glob(f"{T}/aars/*.aar")):
    name = os.path.basename(aar)[:-4]
    out = f"{T}/res/{name}"
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isfile(f"{out}/classes.jar"):
            with zipfile.ZipFile(f"{out}/classes.jar") as j:
                j.extractall(f"{T}/classes", [n for n in j.namelist() if not n.startswith("META-INF/")])
        if os.path.isdir(f"{out}/res"):
            run("aapt2", "compile", "--dir", f"{out}/res", "-o", f"{out}.zip")
    package = re.search(r'package="([^"]+)"', open(f"{out}/AndroidManifest.xml").read()).group(1)
    if package not in OWN_R and os.path.isfile(f"{out}/R.txt"):
        libs[package] = open(f"{out}/R.txt").read().splitlines()

if os.path.exists(f"{T}/res/app.zip"):
    os.remove(f"{T}/res/app.zip")
run("aapt2", "compile", "--dir", "src/main/res", "-o", f"{T}/res/app.zip")
gen = f"{T}/generated-sources/r"
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
link = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", "src/main/AndroidManifest.xml", "--auto-add-overlay",
        "--java", gen, "--output-text-symbols", f"{T}/R.txt", "-o", f"{T}/resources.ap_"]
for z in sorted(glob.glob(f"{T}/res/*.zip")):
    if not z.endswith("/app.zip"):
        link += ["-R", z]
run(*link, "-R", f"{T}/res/app.zip")

final = {}
for line in open(f"{T}/R.txt"):
    kind, rtype, rname, value = line.rstrip("\n").split(" ", 3)
    final[(rtype, rname)] = (kind, value)
libgen = f"{T}/generated-lib-r"
shutil.rmtree(libgen, ignore_errors=True)
sources = []
for package, lines in libs.items():
    types = {}
    for line in lines:
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    if not types:
        continue
    body = []
    for rtype, names in sorted(types.items()):
        body.append(f"  public static final class {rtype} {{")
        for rname in names:
            kind, value = final[(rtype, rname)]
            value = value.replace("{", "{ ").replace("}", " }") if kind == "int[]" else value
            body.append(f"    public static final {kind} {rname} = {value};")
        body.append("  }")
    path = f"{libgen}/{package.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\npublic final class R {{\n" + "\n".join(body) + "\n}\n")
    sources.append(path)
run("javac", "-nowarn", "-d", f"{T}/classes", *sources)
