#!/bin/sh
# Builds when needed and starts CQIME as a phone user would: in MicroEmulator's Headless host with
# the JSR-75 file system, quitting when the MIDlet ends. The shipped ez_spkey.cfg is put on the
# emulated card when it has none.
set -e
cd "$(dirname "$0")"
cfg="$HOME/.microemulator/filesystem/e:/data/ez_spkey.cfg"
if [ ! -e "$cfg" ]; then
	mkdir -p "$(dirname "$cfg")"
	cp src/main/resources/ez_spkey.cfg "$cfg"
fi
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath
exec java -cp "target/classes:$(cat target/classpath)" org.microemu.app.Headless \
	--quit --appclassloader system --impl org.microemu.cldc.file.FileSystem net.cq.koreanIME.CQIME
