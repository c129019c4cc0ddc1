#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is missing, starts it, and creates the database and
# user that 001_PelvoTor's and 004_main's shipped config.yml name (MySQL.*).
set -eu
if ! command -v mariadbd >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q >/dev/null
  apt-get install -y -q mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mariadbd-safe >/dev/null 2>&1 &)
  for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS pelvotor;
CREATE USER IF NOT EXISTS 'pelvotor'@'localhost' IDENTIFIED BY 'pelvotor';
CREATE USER IF NOT EXISTS 'pelvotor'@'127.0.0.1' IDENTIFIED BY 'pelvotor';
GRANT ALL ON pelvotor.* TO 'pelvotor'@'localhost';
GRANT ALL ON pelvotor.* TO 'pelvotor'@'127.0.0.1';
SQL
echo "MariaDB is running with database pelvotor"
