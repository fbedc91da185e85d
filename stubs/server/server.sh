#!/bin/bash
# Starts or stops the replacement server (see src/ReplacementServer.java).
# start: writes stubs/run/hosts, which maps every name in hosts.txt to this machine for the JVM
# option jdk.net.hosts.file; makes a certificate for those names and a trust store holding it
# (kept until the names change), and stubs/run/jvm.options with the options that point a JVM at
# both; compiles the server and starts it in the background, listening on 127.0.0.1:80 and :443.
# stop: stops it.
set -e
here=$(cd "$(dirname "$0")" && pwd)
run=$here/../run
pid=$run/server.pid
mkdir -p "$run"
names=$(awk '!/^#/ && NF {print $1}' "$here/hosts.txt")

stop() {
    if [ -f "$pid" ]; then
        kill "$(cat "$pid")" 2>/dev/null || true
        while kill -0 "$(cat "$pid")" 2>/dev/null; do sleep 0.1; done
        rm -f "$pid"
    fi
}

case "$1" in
start)
    stop
    for n in $names; do echo "127.0.0.1 $n"; done > "$run/hosts"
    echo "-Djdk.net.hosts.file=$run/hosts -Djavax.net.ssl.trustStore=$run/truststore.p12" \
        "-Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12" > "$run/jvm.options"
    if [ "$(cat "$run/names" 2>/dev/null)" != "$names" ]; then
        rm -f "$run/server.p12" "$run/server.cer" "$run/truststore.p12"
        san=$(printf 'dns:%s,' $names)
        keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=replacement-server \
            -ext "SAN=${san%,}" -keystore "$run/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
        keytool -exportcert -rfc -alias server -keystore "$run/server.p12" -storepass changeit -file "$run/server.cer"
        keytool -importcert -noprompt -alias server -file "$run/server.cer" \
            -keystore "$run/truststore.p12" -storetype PKCS12 -storepass changeit
        echo "$names" > "$run/names"
    fi
    rm -rf "$run/classes"
    javac -d "$run/classes" "$here"/src/*.java
    nohup java -cp "$run/classes" ReplacementServer "$here/hosts.txt" "$here/data" "$run/server.p12" changeit \
        > "$run/server.log" 2>&1 &
    echo $! > "$pid"
    for i in $(seq 100); do
        grep -q ready "$run/server.log" && exit 0
        kill -0 "$(cat "$pid")" 2>/dev/null || break
        sleep 0.1
    done
    cat "$run/server.log"
    exit 1
    ;;
stop)
    stop
    ;;
*)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
