#!/bin/bash
# Starts the stand-in for the app's server (server.py) on 127.0.0.1:8443, once.
# Makes, if missing, under target/stub-server/: cert.pem/key.pem (self-signed, with the app's
# server names), truststore.p12 (PKCS12, password "changeit") and a hosts file for
# -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore.
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
OUT="$HERE/../../target/stub-server"
NAMES="backend.example appserver.example feedback-server.example app.appmaker.example"
mkdir -p "$OUT"
OUT="$(cd "$OUT" && pwd)"

if [ ! -f "$OUT/cert.pem" ] || [ ! -f "$OUT/key.pem" ]; then
    SAN="DNS:localhost,IP:127.0.0.1"
    for n in $NAMES; do SAN="DNS:$n,$SAN"; done
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=backend.example" \
        -addext "subjectAltName=$SAN" -keyout "$OUT/key.pem" -out "$OUT/cert.pem" 2>/dev/null
    rm -f "$OUT/truststore.p12"
fi
if [ ! -f "$OUT/truststore.p12" ]; then
    keytool -importcert -noprompt -alias stub-server -file "$OUT/cert.pem" \
        -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
fi
if [ ! -f "$OUT/hosts" ]; then
    for n in $NAMES; do echo "127.0.0.1 $n"; done > "$OUT/hosts"
fi

up() { (exec 3<>/dev/tcp/127.0.0.1/8443) 2>/dev/null; }
# Every checkout records the pid of the server it starts here, so that another can stop it.
SHARED="${TMPDIR:-/tmp}/stub-server-8443.pid"
# A stub server runs under the pid recorded in file $1.
running() { grep -qs "stubs/server/server.py" "/proc/$(cat "$1" 2>/dev/null)/cmdline"; }
# A server that this folder did not start holds another certificate: stop it by its own pid.
if up && ! { cmp -s "$SHARED" "$OUT/server.pid" && running "$SHARED"; }; then
    if running "$SHARED" && kill "$(cat "$SHARED")"; then
        for i in $(seq 25); do up || break; sleep 0.2; done
    fi
    up && { echo "port 8443 is taken by a process that no stub server script started" >&2; exit 1; }
fi
if ! up; then
    setsid nohup python3 "$HERE/server.py" "$OUT" >"$OUT/server.log" 2>&1 </dev/null &
    echo $! > "$OUT/server.pid"
    cp "$OUT/server.pid" "$SHARED"
    for i in $(seq 50); do
        up && break
        sleep 0.2
    done
fi
up || { echo "stub server did not start, see $OUT/server.log" >&2; exit 1; }
