#!/usr/bin/env bash
# Android resource step, run by exec-maven-plugin in generate-sources (cwd = project basedir).
#  - unpacks target/aars/*.aar (copied there by maven-dependency-plugin): classes -> target/classes, res -> target/aar
#  - aapt2: R.java for the app, every AAR package with an R.txt and the library packages the code reads R from,
#    and the resources apk Robolectric loads
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
APK=$T/resources.ap_
STAMP=$T/aapt.stamp
command -v aapt >/dev/null && command -v aapt2 >/dev/null && [ -f "$FW" ] || { echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

# up to date? (inputs: manifest, res, assets, the AARs, this folder)
if [ -f "$STAMP" ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res src/main/assets $T/aars build -newer "$STAMP" 2>/dev/null | head -1)" ]; then exit 0; fi

rm -rf $T/aar "$GEN" && mkdir -p $T/aar "$GEN" $T/classes
java build/AarPrep.java $T/aars $T/aar $T/classes

# framework attrs newer than API 29 that AAR base values use (ids from android-all's android.R$attr)
mkdir -p $T/fw-supp/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/fw-supp/AndroidManifest.xml
cat > $T/fw-supp/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $T/fw-supp/AndroidManifest.xml -S $T/fw-supp/res -F $T/fw-supp.apk

# library packages whose R the code reads; androidx.cardview keeps the first commit's own R.java
# aapt2 (Debian's aapt package) links: it keeps the ids that res/values/public.xml pins, which aapt v1 can't for attr
rm -rf $T/flat && mkdir -p $T/flat
P=(com.lnerparking com.brivemex.common com.bririno.walkthrough com.bririno.licensesview com.bririno.bririno_mobile_gifview); R=(); A=()
[ -d src/main/assets ] && A=(-A src/main/assets)
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "${d}res" -o $T/flat/$n.zip; R+=(-R $T/flat/$n.zip); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && [ "$p" != androidx.cardview ] && P+=("$p")
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
EXTRA=$(IFS=:; echo "${P[*]}")

if ! aapt2 link -o "$APK" --manifest src/main/AndroidManifest.xml -I "$FW" -I $T/fw-supp.apk \
      --auto-add-overlay "${R[@]}" -R $T/flat/app.zip "${A[@]}" --extra-packages "$EXTRA" --java "$GEN" > $T/aapt.log 2>&1; then
  grep -v 'warn:' $T/aapt.log >&2; exit 1
fi
# aapt2 writes a javadoc block for each field: drop them, javac reads 10 times less
find "$GEN" -name R.java -exec perl -0pi -e 's#/[*][*].*?[*]/\s*##gs' {} +
touch "$STAMP"
echo "android.sh: R.java for app + ${#P[@]} packages, $(( ${#R[@]} / 2 + 1 )) res dirs -> $APK"
