#!/usr/bin/env bash
# Makes the TLS certificate, trust store and hosts file for the backend stand-in
# (stubs/backend/server.py), used by the tests and the README's start command.
# Usage: make-cert.sh OUTDIR
set -euo pipefail

OUT="${1:?usage: make-cert.sh OUTDIR}"
NAMES="www.headlines.example www.portal.example api.portal.example www.app-backend.example www.news-portal.example www.googleapis.com localhost"

mkdir -p "$OUT"

if [ ! -f "$OUT/truststore.p12" ]; then
    SAN=""
    for n in $NAMES; do
        SAN="${SAN}DNS:${n},"
    done
    SAN="${SAN}IP:127.0.0.1"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 \
        -keyout "$OUT/server.key" -out "$OUT/server.crt" \
        -subj "/CN=www.portal.example" \
        -addext "subjectAltName=$SAN" 2>/dev/null
    keytool -importcert -noprompt -alias backend-stand-in \
        -file "$OUT/server.crt" -keystore "$OUT/truststore.p12" \
        -storetype PKCS12 -storepass changeit >/dev/null
fi

echo "127.0.0.1 $NAMES" > "$OUT/hosts"
