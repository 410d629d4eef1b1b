#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the module's basedir,
# after maven-dependency-plugin wrote target/aars-main.txt and target/aars-test.txt
# (':'-separated AAR paths in Maven's class-path order).
#  1. unpack every AAR; its classes.jar (+ libs/*.jar) goes into target/classes
#     (main AARs) or target/test-classes (test-only AARs): Maven puts no AAR on a
#     class path, but both javac and surefire read those two directories;
#  2. Debian's aapt (v1) links src/main/res (first = wins) with every AAR's res/
#     against framework-res.apk, writing R.java for the app package and for every
#     library package that has an R.txt, plus target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# up to date? (leaves R.java untouched, so javac has nothing to redo)
if [ -f "$T/resources.ap_" ] && [ -z "$(find "$0" pom.xml src/main/AndroidManifest.xml \
    src/main/res "$T"/aars-*.txt -newer "$T/resources.ap_" -print -quit)" ]; then exit 0; fi
rm -rf "$T/aar" "$T/generated-sources/r" "$T/resources.ap_"

res=() pkgs=() n=0
unpack() { # $1: AAR list file, $2: where their classes go
  mkdir -p "$2"
  local aar dir jar
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1)); dir=$T/aar/$n-$(basename "$aar" .aar)
    mkdir -p "$dir"; unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then # the library's code uses R: generate <its package>.R
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-classes"
# javac refuses transport-backend-cct's zzf.class, which the project's zzg names: its EnclosingMethod
# names zzg, not a prefix of its shrunk name. Android and the JVM skip an unknown attribute: rename it.
perl -pi -e 's/EnclosingMethod/EnclosingMethoX/' "$T/classes/com/google/android/datatransport/cct/a/zzf.class"

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FRAMEWORK_RES" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
