#!/bin/bash
# Stand-in for the database server's installation: creates database security and its login roles, loads schema.sql.
set -e
export PGHOST="${PGHOST:-127.0.0.1}" PGPORT="${PGPORT:-5432}" PGUSER="${PGUSER:-postgres}"
psql -X -q -v ON_ERROR_STOP=1 -d postgres <<'SQL'
SELECT 'CREATE DATABASE security' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'security') \gexec
DO $$
DECLARE r text;
BEGIN
  FOREACH r IN ARRAY ARRAY['SYSDBA', 'SYSAUDIT', 'SYSSECURE'] LOOP
    IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = r) THEN
      EXECUTE format('CREATE ROLE %I LOGIN SUPERUSER', r);
    END IF;
  END LOOP;
END $$;
SQL
psql -X -q -v ON_ERROR_STOP=1 -d security -f "$(dirname "$0")/schema.sql"
