#!/bin/bash
# Fetches the AARs and jars into target/aar, puts their classes into target/classes and links all resources
# with aapt.
set -e
# AndroidX, Material, Glide, Play Core and Robolectric's own AARs, then plain jars, each taken alone by name:
# the AARs' POMs name their dependencies without the aar type.
artifacts="androidx.appcompat:appcompat:1.2.0
  androidx.appcompat:appcompat-resources:1.2.0
  androidx.core:core:1.3.1
  androidx.cursoradapter:cursoradapter:1.0.0
  androidx.fragment:fragment:1.2.5
  androidx.activity:activity:1.1.0
  androidx.drawerlayout:drawerlayout:1.1.1
  androidx.customview:customview:1.1.0
  androidx.viewpager:viewpager:1.0.0
  androidx.loader:loader:1.0.0
  androidx.lifecycle:lifecycle-runtime:2.2.0
  androidx.lifecycle:lifecycle-viewmodel:2.2.0
  androidx.lifecycle:lifecycle-livedata-core:2.2.0
  androidx.lifecycle:lifecycle-livedata:2.2.0
  androidx.lifecycle:lifecycle-viewmodel-savedstate:2.2.0
  androidx.savedstate:savedstate:1.0.0
  androidx.versionedparcelable:versionedparcelable:1.1.0
  androidx.vectordrawable:vectordrawable:1.1.0
  androidx.vectordrawable:vectordrawable-animated:1.1.0
  androidx.arch.core:core-runtime:2.1.0
  androidx.interpolator:interpolator:1.0.0
  androidx.cardview:cardview:1.0.0
  androidx.coordinatorlayout:coordinatorlayout:1.1.0
  androidx.annotation:annotation-experimental:1.0.0
  androidx.recyclerview:recyclerview:1.1.0
  androidx.transition:transition:1.2.0
  androidx.viewpager2:viewpager2:1.0.0
  androidx.exifinterface:exifinterface:1.0.0
  com.google.android.material:material:1.2.1
  com.github.bumptech.glide:glide:4.11.0
  com.github.bumptech.glide:gifdecoder:4.11.0
  com.google.android.play:core:1.9.0
  androidx.test:monitor:1.8.0
  androidx.test.espresso:espresso-idling-resource:3.7.0
  androidx.annotation:annotation:1.1.0:jar
  androidx.collection:collection:1.1.0:jar
  androidx.arch.core:core-common:2.1.0:jar
  androidx.lifecycle:lifecycle-common:2.2.0:jar
  com.github.bumptech.glide:disklrucache:4.11.0:jar
  com.github.bumptech.glide:annotations:4.11.0:jar"
mkdir -p target/aar
cd target/aar
if [ ! -f pom.xml ]; then
  for c in $artifacts; do
    IFS=: read -r g a v t <<< "$c"
    deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type>"
    deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>aar</groupId><artifactId>aar</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > pom.xml
  mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies -DoutputDirectory=. || { rm pom.xml; exit 1; }
fi
res=() pkgs=()
for j in *.jar; do unzip -qq -o "$j" -d ../classes; done
for f in *.aar; do
  d=${f%.aar}
  unzip -q -o "$f" -d "$d"
  unzip -qq -o "$d/classes.jar" -d ../classes
  [ -d "$d/res" ] && res+=(-S "target/aar/$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
