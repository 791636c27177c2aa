#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# Copies the parts of src/main/java listed in build/packages.txt (folders or files, one a line, # comments)
# to target/app-src, the source root both compilers read: the build grows as packages come to compile.
set -euo pipefail
OUT=target/app-src
rm -rf "$OUT" && mkdir -p "$OUT"
while read -r p; do
  p=${p%%#*}; p=$(echo "$p" | xargs)
  [ -z "$p" ] && continue
  [ -e "src/main/java/$p" ] || { echo "sources.sh: no src/main/java/$p" >&2; exit 1; }
  mkdir -p "$OUT/$(dirname "$p")"
  cp -r "src/main/java/$p" "$OUT/$p"
done < build/packages.txt
echo "sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files in the build"
