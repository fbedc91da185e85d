#!/bin/bash
# Installs what the build needs, starts the replacement server, builds the app and runs every test.
set -e
cd "$(dirname "$0")"
if ! command -v aapt > /dev/null || ! command -v unzip > /dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res unzip
fi
stubs/server/server.sh start
trap 'stubs/server/server.sh stop' EXIT
mvn -B clean test "$@"
