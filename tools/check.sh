#!/usr/bin/env bash
# Developer aid: type-check sources with javac against the Maven class path, without Maven.
# usage: tools/check.sh FILE.java... (errors in files they reference are reported too)
# Needs one `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
cd "$(dirname "$0")/.." || exit 1
OUT=$(mktemp -d)
trap 'rm -rf "$OUT"' EXIT
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -Xprefer:source -implicit:none -d "$OUT" \
  -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "src/main/java:stubs/main/java:target/generated-sources/aapt" "$@" 2>&1
