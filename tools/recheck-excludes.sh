#!/usr/bin/env bash
# Recomputes the pending part of compile-excludes.txt in a scratch clone: starts from no pending files, compiles
# (kotlinc then javac, without kapt), moves every file with an error to the list, and repeats until nothing fails.
# Then prints the files that compile now although the list has them: take those lines out of compile-excludes.txt.
# Usage: tools/recheck-excludes.sh [scratch dir]   (about 10 minutes)
set -uo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
work=${1:-/tmp/recheck-excludes}
rm -rf "$work" && git clone -q "$top" "$work" && cp -r "$top/src" "$top/stubs" "$work/"
cd "$work"
sed -n '/^# pending/q;p' "$top/compile-excludes.txt" > compile-excludes.txt
for i in $(seq 1 40); do
  rm -rf target/classes target/generated-sources/kapt
  mvn -B -o org.codehaus.gmavenplus:gmavenplus-plugin:4.2.1:execute@android \
    org.jetbrains.kotlin:kotlin-maven-plugin:2.4.21:compile@compile \
    org.apache.maven.plugins:maven-compiler-plugin:3.13.0:compile@java-compile -Dkotlin.compiler.daemon=false > round.log 2>&1
  # App.java needs kapt's Hilt_App (not run here): javac then reads the excluded hand copy; not an error of a file
  failed=$(grep -oE '^\[ERROR\] (file://)?/[^:]+\.(kt|java)' round.log | sed -E 's#^\[ERROR\] (file://)?##; s#.*/src/main/java/##' \
    | grep -v 'application/Hilt_App.java' | sort -u)
  [ -z "$failed" ] && break
  new=$(comm -23 <(echo "$failed") <(grep -v '^#' compile-excludes.txt | sort -u))
  if [ -z "$new" ]; then
    # excluded .java files that javac read through its source path: a kept file names them
    echo "kept files reference these excluded files (exclude the referencing files too): $failed" >&2
    break
  fi
  echo "round $i: $(echo "$new" | wc -l) files" >&2
  echo "$new" >> compile-excludes.txt
done
grep -v '^#' "$top/compile-excludes.txt" | grep . | sort -u > top.txt
grep -v '^#' compile-excludes.txt | grep . | sort -u > now.txt
comm -13 now.txt top.txt
