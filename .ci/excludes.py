#!/usr/bin/env python3
"""Recomputes each part's exclude list: the files that don't compile yet.

Compiles the stand-in, then each part in build order (001_addon first, the add-ons against it) with plain javac,
drops the files with errors and compiles again until what is left compiles; then writes what was dropped, and what
README.md's section "Left out of the build" names, into the part's pom between the <excludes> tags. Needs the build's classpath: run `mvn -B -q install -DskipTests` once.
usage: .ci/excludes.py [--write]   (without --write it only prints the figures)
"""
import glob, os, re, subprocess, sys, tempfile
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
PARTS = ["001_addon", "003_common", "002_adix", "004_dint", "005_dmdv", "006_tese"]
PIECES = [f"**/*.{n}.java" for n in range(2, 11)]
out = tempfile.mkdtemp(prefix="excludes-")

def classpath(module):
    f = out + "/cp-" + module
    subprocess.run(["mvn", "-B", "-q", "-o", "-pl", module, "dependency:build-classpath", "-Dmdep.outputFile=" + f],
                   check=True, capture_output=True)
    return [p for p in open(f).read().strip().split(":") if "/stubs-" not in p and "/001_addon-" not in p]

def javac(files, cp, dest):
    os.makedirs(dest, exist_ok=True)
    lst = dest + ".list"
    open(lst, "w").write("\n".join(files))
    r = subprocess.run(["javac", "-J-Xmx6g", "-encoding", "UTF-8", "-nowarn", "-proc:none", "--release", "17",
                        "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-cp", ":".join(cp), "-d", dest,
                        "@" + lst], capture_output=True, text=True)
    return {os.path.abspath(f) for f in re.findall(r"^(\S+\.java):\d+: error:", r.stderr, re.M)}, r.stderr

def left_out():
    """The files and folders that README.md's section "Left out of the build" names: out for good."""
    text = open("README.md", encoding="utf-8").read().split("## Left out of the build", 1)[-1].split("\n## ", 1)[0]
    return [os.path.abspath(p) + ("/" if p.endswith("/") else "") for p in re.findall(r"`([^`]+?(?:\.java|/))`", text)]

OUT = left_out()

def sources(d):
    files = [os.path.abspath(f) for f in glob.glob(d + "/**/*.java", recursive=True) if not re.search(r"\.\d+\.java$", f)]
    return sorted(f for f in files if not any(f.startswith(o) if o.endswith("/") else f == o for o in OUT))

bad, err = javac(sources("stubs/src/main/java"), classpath("stubs"), out + "/stubs")
if bad:
    sys.exit("the stand-in does not compile:\n" + err[:3000])
cp = [out + "/stubs"]
for part in PARTS:
    files = sorted(os.path.abspath(f) for f in glob.glob(part + "/src/main/java/**/*.java", recursive=True)
                   if not re.search(r"\.\d+\.java$", f))
    keep = sources(part + "/src/main/java")
    while True:
        bad, _ = javac(keep, cp + classpath(part), out + "/" + part)
        if not bad:
            break
        keep = [f for f in keep if f not in bad]
    dropped = sorted(set(files) - set(keep))
    print(f"{part}: {len(keep)} of {len(files)} files compile")
    if part == "001_addon":
        cp.append(out + "/001_addon")
    if "--write" in sys.argv:
        root = os.path.abspath(part + "/src/main/java") + "/"
        lines = [f"            <exclude>{p}</exclude>" for p in PIECES]
        lines += [f"            <exclude>{f[len(root):]}</exclude>" for f in dropped]
        pom = open(part + "/pom.xml").read()
        pom = re.sub(r"(<excludes>\n).*?(\n\s*</excludes>)", lambda m: m.group(1) + "\n".join(lines) + m.group(2),
                     pom, flags=re.S)
        open(part + "/pom.xml", "w").write(pom)
