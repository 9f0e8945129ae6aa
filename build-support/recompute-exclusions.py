#!/usr/bin/env python3
"""Remakes build-support/excluded-sources.txt: compiles with only the permanent entries excluded,
adds every file with a compile error to the list, and repeats until the build passes.
Run from the project's root after `mvn -B -o clean generate-sources` (a clean target: the AAR classes
that generate-sources unpacks are all that target/classes may hold when it starts)."""
import os, re, subprocess, sys

LIST = "build-support/excluded-sources.txt"
# Left out for good (README, "Parts left out of the build").
PERMANENT = ["app/milestone/ui2/RatingFailureListener2.kt"]
ERROR = re.compile(r"\[ERROR\] (?:file://)?\S*?/target/included-(?:src|stubs)/([^:\s\[]+\.(?:kt|java))")

# target/classes holds the AAR classes that generate-sources unpacked; classes compiled in one
# round are removed before the next, so no round resolves against a class that no longer compiles.
def files_under(root):
    return {os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs}
unpacked = files_under("target/classes")

excluded = set(PERMANENT)
for round_ in range(40):
    for stale in files_under("target/classes") - unpacked:
        os.remove(stale)
    open(LIST, "w").write("\n".join(sorted(excluded)) + "\n")
    run = subprocess.run(["mvn", "-B", "-o", "compile", "-Dexec.skip=true"], capture_output=True, text=True)
    failing = set(ERROR.findall(run.stdout + run.stderr)) - excluded
    print(f"round {round_}: {len(failing)} more files with errors, {len(excluded)} excluded", flush=True)
    if run.returncode == 0:
        sys.exit(0)
    if not failing:
        sys.exit("the build fails without a file to exclude: read `mvn -B -o compile`")
    excluded |= failing
sys.exit("no fixed point in 40 rounds")
