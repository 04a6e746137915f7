# Unpacks the AARs (classes into target/classes, res for aapt), makes R.java, target/app.ap_ and the view bindings.
set -e
cd "$(dirname "$0")/.."
G=target/generated-sources/r; mkdir -p $G target/classes; S=; P=
for a in target/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; rm $a
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
find target/aar -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages "${P#:}" -J $G -F target/app.ap_
python3 build/binding.py src/main/res/layout $G
