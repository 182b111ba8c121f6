-- Stand-in for the database server's audit catalog: schema info_schem with the relations, catalog views and functions the program uses.
set client_min_messages to warning;
drop schema if exists info_schem cascade;
create schema info_schem;
set search_path to info_schem, public;

-- What SHOW answers; start audit / drop audit switch aud_is_on.
create table sys_settings (name text primary key, setting text not null);
insert into sys_settings values ('aud_is_on', 'off'), ('enable_all_features', 'false'),
  ('security_standard', '3'), ('security_mode', '0'), ('secevent_state', 'false');

-- Audit configuration, one row per configured item; mode 'a' (success and failure), 's' or 'f'.
-- kind: priv, stmt, user, obj, default (audit/noaudit commands), mac, log (their functions).
-- For log rows stmt_name is the login type and action 'a' (both), 'i' (logon) or 'o' (logoff).
create table sys_audconf_items (
  id serial primary key, kind text not null, user_name text, stmt_name text not null, obj_name text,
  obj_schema text, obj_database text, obj_type text, action text, mode text not null);
create view v_sys_privaudconf as select id, stmt_name priv_name, mode from sys_audconf_items where kind = 'priv';
create view v_sys_stmtaudconf as select id, stmt_name, mode from sys_audconf_items where kind = 'stmt';
create view v_sys_usraudconf as select id, user_name, stmt_name, mode from sys_audconf_items where kind = 'user';
create view v_sys_objaudconf as select id, obj_name, obj_schema, obj_database, obj_type, stmt_name, mode
  from sys_audconf_items where kind = 'obj';
create view sys_audconf as select stmt_name strname, id, 0 htgtid, 8 ctype, true bison, mode cmode
  from sys_audconf_items where kind = 'default';
create view v_sys_audMacConf as select id, user_name, stmt_name mac_action, mode from sys_audconf_items where kind = 'mac';
create view v_sys_audloginConf as select id, user_name, action, stmt_name log_type, mode
  from sys_audconf_items where kind = 'log';

-- Security events, cliques (cliquetype 'a' on one event, 's' a sequence of events) and their triggers.
create table sys_seceventconf (
  seceventid serial primary key, operandresult text not null, seceventtype text not null,
  isseceventon bool not null default true, "desc" text, auditconfid int4 not null, conftype int4 not null);
create table sys_clique (
  cliqueid serial primary key, cliquename text, cliquetype text not null, seceventid int4, efficienttime int4,
  timetype text, maxnum int4, clique_on bool not null default true, triggerid int4, cliquelevel int4);
create table sys_seqclique (seceventid int4 not null, cliqueid int4 not null, step int4 not null);
create table sys_triggerconf (triggerconfid serial primary key, triggeroption int4 not null, triggerevent int4 not null);
create table sys_auditdumpinfo (dumptime text not null, filename text, filepath text, dumpnum int4);

-- Audit trails: the engine would write them; here a user or a test inserts the rows (into table or view).
create sequence sys_audtrail_seq;
create table sys_privaudtrail (
  session_id text, user_id text, trailid int4 primary key default nextval('sys_audtrail_seq'),
  priv_timestamp timestamp not null default localtimestamp, priv_name text, usr_name text, role_name text,
  is_success bool not null default true, err_msg text, sql_cmd text, client_hostname text, client_ip text,
  client_mac text, client_port text, client_appname text);
create table sys_stmtaudtrail (
  session_id text, user_id text, trailid int4 primary key default nextval('sys_audtrail_seq'),
  stmt_timestamp timestamp not null default localtimestamp, stmt_name text, usr_name text, role_name text,
  obj_name text, obj_type text, obj_schema text, obj_database text, is_success bool not null default true,
  err_msg text, sql_cmd text, client_hostname text, client_ip text, client_mac text, client_port text,
  client_appname text);
create table sys_usraudtrail (like sys_stmtaudtrail including all);
alter table sys_usraudtrail rename stmt_timestamp to usr_timestamp;
create table sys_activeobjaudtrail (like sys_stmtaudtrail including all);
alter table sys_activeobjaudtrail rename stmt_timestamp to obj_timestamp;
create table sys_dbstatusaudtrail (like sys_stmtaudtrail including all);
create table sys_dblifeaudtrail (like sys_stmtaudtrail including all);
create table sys_macconf_audtrail (
  session_id text, user_id text, trailid int4 primary key default nextval('sys_audtrail_seq'),
  mac_timestamp timestamp not null default localtimestamp, mac_action text, is_success bool not null default true,
  sql_text text, err_msg text, usr_name text, role_name text, client_hostname text, client_addr text,
  client_mac text, client_port text, client_appname text);
create table sys_logonoff_audtrail (
  session_id text, user_id text, trailid int4 primary key default nextval('sys_audtrail_seq'),
  log_timestamp timestamp not null default localtimestamp, log_action text, is_success bool not null default true,
  err_msg text, usr_name text, role_name text, log_type text, client_hostname text, client_addr text,
  client_mac text, client_port text, client_appname text);
create table sys_mac_migrate_trail (
  sourceuser text, sourcerole text, projectname text, audtime timestamp not null default localtimestamp,
  operatetype text, objectname text, result text, errmsg text, targetdatabase text, sourcehost text,
  sourceip text, sourcemac text, sourceport text);

-- Security-event trails (event_id is the security event fired) and clique trails (clique_id the clique).
create sequence sys_secevent_trail_seq;
create table sys_priveventtrail (
  event_trailid int4 primary key default nextval('sys_secevent_trail_seq'), event_id int4 not null,
  occuretime timestamp not null default localtimestamp, dboperator text, operation text, object text,
  result bool not null default true, errmsg text, sqltext text);
create table sys_stmteventtrail (like sys_priveventtrail including all);
create table sys_usereventtrail (like sys_priveventtrail including all);
create table sys_objeventtrail (like sys_priveventtrail including all);
create table sys_macconf_seceventtrail (like sys_priveventtrail including all);
create table sys_logonoff_seceventtrail (like sys_priveventtrail including all);
create view v_sys_secevent_trail as
  select * from sys_priveventtrail union all select * from sys_stmteventtrail
  union all select * from sys_usereventtrail union all select * from sys_objeventtrail
  union all select * from sys_macconf_seceventtrail union all select * from sys_logonoff_seceventtrail;
create sequence sys_clique_trail_seq;
create table sys_priv_cliquetrail (
  clique_id int4 not null, cliquename text, begintime timestamp not null default localtimestamp,
  occuretime timestamp not null default localtimestamp,
  cliquetrailid int4 primary key default nextval('sys_clique_trail_seq'), cliquelevel int4 not null default 1,
  dboperator text, operation text, object text, result text not null default 'a', errmsg text, sqltext text);
create table sys_stmt_cliquetrail (like sys_priv_cliquetrail including all);
create table sys_user_cliquetrail (like sys_priv_cliquetrail including all);
create table sys_object_cliquetrail (like sys_priv_cliquetrail including all);
create table sys_macconf_cliquetrail (like sys_priv_cliquetrail including all);
create table sys_logonoff_cliquetrail (like sys_priv_cliquetrail including all);
-- seceventtraillist: the event_trailids of the sequence's events, space-separated, in step order.
create table sys_seqclique_trail (
  clique_id int4 not null, cliquename text, begintime timestamp not null default localtimestamp,
  occuretime timestamp not null default localtimestamp, seceventtraillist text not null);
create view v_sys_seqclique as select * from sys_seqclique_trail;
do $$
declare t text;
begin
  foreach t in array array['sys_privaudtrail', 'sys_stmtaudtrail', 'sys_usraudtrail', 'sys_activeobjaudtrail',
      'sys_dbstatusaudtrail', 'sys_dblifeaudtrail', 'sys_macconf_audtrail', 'sys_logonoff_audtrail',
      'sys_priveventtrail', 'sys_stmteventtrail', 'sys_usereventtrail', 'sys_objeventtrail',
      'sys_macconf_seceventtrail', 'sys_logonoff_seceventtrail', 'sys_priv_cliquetrail', 'sys_stmt_cliquetrail',
      'sys_user_cliquetrail', 'sys_object_cliquetrail', 'sys_macconf_cliquetrail', 'sys_logonoff_cliquetrail'] loop
    execute format('create view info_schem.%I as select * from info_schem.%I', 'v_' || t, t);
  end loop;
end $$;

-- The catalog as the program reads it: upper-case names over PostgreSQL's own catalog.
create view sys_namespace as select oid, upper(nspname) nspname from pg_namespace where nspname !~ '^pg_(toast|temp)';
create view sys_class as select oid, upper(relname) relname, relkind, relnamespace from pg_class;
create view sys_database as select oid, datname from pg_database;
create view v_sys_user as select upper(rolname) usename, oid usesysid from pg_roles where rolcanlogin;
-- Role 12 is the role every user holds; userlist gives its members' ids as {id,id,...}.
create view v_sys_role as select 12 rolesysid, 'PUBLIC' rolname,
  '{' || string_agg(oid::text, ',' order by oid) || '}' userlist from pg_roles where rolcanlogin;
create view sys_proc as select oid, upper(proname) proname, pronamespace from pg_proc;
create view v_sys_proc as select * from sys_proc;
create view v_sys_views as select upper(schemaname) schemaname, upper(viewname) viewname from pg_views;

-- Functions. Bodies name their relations with the schema, so they work whatever the search path.
create function curtimestamp() returns timestamp language sql stable as $$ select localtimestamp $$;
create function timestampdiff(unit text, a timestamp, b timestamp) returns int8 language sql immutable as
$$ select trunc(extract(epoch from b - a) / case lower(unit) when 'second' then 1 when 'minute' then 60
     when 'hour' then 3600 when 'day' then 86400 end)::int8 $$;
create function sys_get_security_mode() returns int4 language sql stable as
$$ select setting::int4 from info_schem.sys_settings where name = 'security_mode' $$;
create function get_secevent_state() returns bool language sql stable as
$$ select setting::bool from info_schem.sys_settings where name = 'secevent_state' $$;
create function set_secevent_state(b bool) returns void language sql as
$$ update info_schem.sys_settings set setting = b::text where name = 'secevent_state' $$;
-- The server's mandatory-access migration audit; the program only checks that it exists (Migrate node).
create function sys_audit_migrate() returns void language sql as $$ $$;

-- A quoted identifier of an audit command as written, a bare one upper-cased.
create function sys_ident(x text) returns text language sql immutable as
$$ select case when x like '"%' then replace(substr(x, 2, length(x) - 2), '""', '"') else upper(x) end $$;

-- Adds (adding) or removes mode md (and for log rows action act) of one configuration item.
create function sys_set_conf(k text, u text, s text, sch text, o text, t text, act text, md text, adding bool)
returns void language plpgsql as $$
declare
  r info_schem.sys_audconf_items;
  cm bool;
  ca bool;
begin
  select * into r from info_schem.sys_audconf_items i where i.kind = k and i.stmt_name = s
    and i.user_name is not distinct from u and i.obj_schema is not distinct from sch
    and i.obj_name is not distinct from o for update;
  if r.id is null then
    if adding then
      insert into info_schem.sys_audconf_items (kind, user_name, stmt_name, obj_name, obj_schema, obj_database,
          obj_type, action, mode)
        values (k, u, s, o, sch, case when o is not null then upper(current_database()) end, t, act, md);
    end if;
    return;
  end if;
  if adding then
    update info_schem.sys_audconf_items set mode = case when mode = md then md else 'a' end,
        action = case when act is null or action = act then action else 'a' end
      where id = r.id;
    return;
  end if;
  cm := md in ('a', r.mode);
  ca := act is null or act in ('a', r.action);
  if cm and ca then
    delete from info_schem.sys_audconf_items where id = r.id;
  elsif ca and r.mode = 'a' then
    update info_schem.sys_audconf_items set mode = translate(md, 'sf', 'fs') where id = r.id;
  elsif cm and r.action = 'a' then
    update info_schem.sys_audconf_items set action = translate(act, 'io', 'oi') where id = r.id;
  end if;
end $$;

-- The server's own commands, sent by the driver with their text: SHOW, start/drop audit, clean audit
-- configuration/trail, and audit/noaudit (STMT | privileges PRIV | STMT by USER | STMT on SCHEMA.OBJ |
-- STMT on default, each optionally followed by whenever [not] successful).
create function sys_command(cmd text) returns table (name text, setting text) language plpgsql as $$
#variable_conflict use_column
declare
  c text := regexp_replace(btrim(cmd), '\s*;$', '');
  id constant text := '("(?:[^"]|"")+"|[^\s."]+)';
  adding bool := c ~* '^audit\s';
  md text := 'a';
  k text;
  u text;
  s text;
  sch text;
  o text;
  t text;
  m text[];
begin
  if c ~* '^show\s' then
    s := lower(btrim(substr(c, 5)));
    return query select x.name, x.setting from info_schem.sys_settings x where x.name = s;
    if not found then
      return query select s, current_setting(s);
    end if;
  elsif c ~* '^start\s+audit$' then
    update info_schem.sys_settings set setting = 'on' where name = 'aud_is_on';
  elsif c ~* '^drop\s+audit$' then
    update info_schem.sys_settings set setting = 'off' where name = 'aud_is_on';
  elsif c ~* '^clean\s+audit\s+configuration$' then
    delete from info_schem.sys_audconf_items where kind not in ('mac', 'log');
  elsif c ~* '^clean\s+audit\s+trail$' then
    foreach t in array array['sys_privaudtrail', 'sys_stmtaudtrail', 'sys_usraudtrail', 'sys_activeobjaudtrail',
        'sys_dbstatusaudtrail', 'sys_dblifeaudtrail', 'sys_macconf_audtrail', 'sys_logonoff_audtrail',
        'sys_mac_migrate_trail'] loop
      execute format('delete from info_schem.%I', t);
    end loop;
  elsif c ~* '^(no)?audit\s' then
    c := regexp_replace(c, '^(no)?audit\s+', '', 'i');
    if c ~* '\swhenever\s+not\s+successful$' then
      md := 'f';
    elsif c ~* '\swhenever\s+successful$' then
      md := 's';
    end if;
    c := regexp_replace(c, '\s+whenever\s+(not\s+)?successful$', '', 'i');
    if c ~* '^privileges\s' then
      k := 'priv';
      s := regexp_replace(c, '^privileges\s+', '', 'i');
    elsif c ~* '\son\s+default$' then
      k := 'default';
      s := regexp_replace(c, '\s+on\s+default$', '', 'i');
    else
      m := regexp_match(c, '^(.+)\s+on\s+' || id || '\.' || id || '$', 'i');
      if m is not null then
        k := 'obj';
        s := m[1];
        sch := info_schem.sys_ident(m[2]);
        o := info_schem.sys_ident(m[3]);
      else
        m := regexp_match(c, '^(.+)\s+by\s+' || id || '$', 'i');
        k := case when m is null then 'stmt' else 'user' end;
        s := coalesce(m[1], c);
        u := info_schem.sys_ident(m[2]);
      end if;
    end if;
    s := btrim(s);
    if s !~ '^[A-Za-z]+(\s+[A-Za-z]+)*$' then
      raise exception 'syntax error in audit command: %', cmd;
    end if;
    s := upper(regexp_replace(s, '\s+', ' ', 'g'));
    if adding and k = 'user' and not exists (select 1 from info_schem.v_sys_user v where v.usename = u) then
      raise exception 'user "%" does not exist', u;
    end if;
    if adding and k = 'obj' then
      select cl.relkind into t from info_schem.sys_class cl join info_schem.sys_namespace n on n.oid = cl.relnamespace
        where n.nspname = sch and cl.relname = o;
      if t is null then
        raise exception 'relation "%.%" does not exist', sch, o;
      end if;
      t := translate(t, 'f', 'r');
    end if;
    perform info_schem.sys_set_conf(k, u, s, sch, o, t, null, md, adding);
  else
    raise exception 'unknown command: %', cmd;
  end if;
end $$;

-- MAC and logon configuration.
create function sys_audit_mac_conf(act text, usr text, md text) returns void language sql as
$$ select info_schem.sys_set_conf('mac', usr, act, null, null, null, null, lower(md), true) $$;
create function sys_noaudit_mac_conf(act text, usr text, md text) returns void language sql as
$$ select info_schem.sys_set_conf('mac', usr, act, null, null, null, null, lower(md), false) $$;
create function sys_audit_logonoff(act text, usr text, logtype text, md text) returns void language sql as
$$ select info_schem.sys_set_conf('log', usr, logtype, null, null, null,
     case upper(act) when 'LOGON' then 'i' when 'LOGOFF' then 'o' else 'a' end, lower(md), true) $$;
create function sys_noaudit_logonoff(act text, usr text, logtype text, md text) returns void language sql as
$$ select info_schem.sys_set_conf('log', usr, logtype, null, null, null,
     case upper(act) when 'LOGON' then 'i' when 'LOGOFF' then 'o' else 'a' end, lower(md), false) $$;
create function sys_clean_audmacconf() returns void language sql as
$$ delete from info_schem.sys_audconf_items where kind = 'mac' $$;
create function sys_clean_audlogonoff() returns void language sql as
$$ delete from info_schem.sys_audconf_items where kind = 'log' $$;

-- Security events (kind: 0 audit configuration, 1 MAC, 2 logon; level 'S' or 'U').
create function addsecevent(confid int4, kind int4, lvl text, md text, d text) returns int4 language sql as
$$ insert into info_schem.sys_seceventconf (auditconfid, conftype, seceventtype, operandresult, "desc")
   values (confid, kind, lvl, md, d) returning seceventid $$;
create function drop_secevent_conf(i int4) returns int4 language sql as $$
  delete from info_schem.sys_triggerconf where triggerconfid in
    (select triggerid from info_schem.sys_clique where cliquetype = 'a' and seceventid = i);
  delete from info_schem.sys_clique where cliquetype = 'a' and seceventid = i;
  delete from info_schem.sys_seqclique where seceventid = i;
  with d as (delete from info_schem.sys_seceventconf where seceventid = i returning seceventid)
  select coalesce(max(seceventid), 0) from d $$;
create function alter_secevent_conf(i int4, md text, lvl text) returns int4 language sql as $$
  with u as (update info_schem.sys_seceventconf set operandresult = md, seceventtype = lvl
    where seceventid = i returning seceventid)
  select coalesce(max(seceventid), 0) from u $$;
create function setseceventon(i int4) returns void language sql as
$$ update info_schem.sys_seceventconf set isseceventon = true where seceventid = i $$;
create function setseceventoff(i int4) returns void language sql as
$$ update info_schem.sys_seceventconf set isseceventon = false where seceventid = i $$;
create function clean_secevent_conf() returns void language sql as $$ delete from info_schem.sys_seceventconf $$;

-- Cliques and triggers (trigger id 0 = none; time unit 'h', 'm' or 's').
create function addactionclique(ev int4, tm int4, unit text, mx int4, trig int4, nm text, lvl int4)
returns int4 language sql as $$
  insert into info_schem.sys_clique (cliquename, cliquetype, seceventid, efficienttime, timetype, maxnum, triggerid,
      cliquelevel)
    values (nm, 'a', ev, tm, unit, mx, nullif(trig, 0), lvl) returning cliqueid $$;
create function addseqclique(evs text, unit text, tm int4, nm text, trig int4, lvl int4) returns int4 language sql as $$
  with c as (insert into info_schem.sys_clique (cliquename, cliquetype, efficienttime, timetype, triggerid, cliquelevel)
      values (nm, 's', tm, unit, nullif(trig, 0), lvl) returning cliqueid),
    s as (insert into info_schem.sys_seqclique (seceventid, cliqueid, step)
      select e::int4, c.cliqueid, n::int4 from c, regexp_split_to_table(btrim(evs), '\s+') with ordinality x (e, n)
      where e <> '')
  select cliqueid from c $$;
create function drop_clique_conf(i int4) returns int4 language sql as $$
  delete from info_schem.sys_seqclique where cliqueid = i;
  delete from info_schem.sys_triggerconf where triggerconfid = (select triggerid from info_schem.sys_clique
    where cliqueid = i);
  with d as (delete from info_schem.sys_clique where cliqueid = i returning cliqueid)
  select coalesce(max(cliqueid), 0) from d $$;
create function altercliquetime(i int4, tm int4, unit text) returns void language sql as
$$ update info_schem.sys_clique set efficienttime = tm, timetype = unit where cliqueid = i $$;
create function altercliquemaxnum(i int4, mx int4) returns void language sql as
$$ update info_schem.sys_clique set maxnum = mx where cliqueid = i $$;
create function setcliqueon(i int4) returns void language sql as
$$ update info_schem.sys_clique set clique_on = true where cliqueid = i $$;
create function setcliqueoff(i int4) returns void language sql as
$$ update info_schem.sys_clique set clique_on = false where cliqueid = i $$;
create function clean_clique_conf() returns void language sql as
$$ delete from info_schem.sys_seqclique; delete from info_schem.sys_clique $$;
-- alarm and punish codes (triggeroption, triggerevent).
create function audaddtrigger(alarm int4, punish int4) returns int4 language sql as
$$ insert into info_schem.sys_triggerconf (triggeroption, triggerevent) values (alarm, punish) returning triggerconfid $$;
-- Attaches trigger trig to clique i (0 detaches); the trigger it had before is dropped.
create function altercliquetrigger(i int4, trig int4) returns void language sql as $$
  delete from info_schem.sys_triggerconf where triggerconfid <> trig
    and triggerconfid = (select triggerid from info_schem.sys_clique where cliqueid = i);
  update info_schem.sys_clique set triggerid = nullif(trig, 0) where cliqueid = i $$;
create function audcleantrigger() returns void language sql as
$$ update info_schem.sys_clique set triggerid = null; delete from info_schem.sys_triggerconf $$;

-- Empties the security-event trails (0) or the clique trails (1).
create function clean_sec_trail(k int4) returns void language plpgsql as $$
declare t text;
begin
  foreach t in array case k when 0 then array['sys_priveventtrail', 'sys_stmteventtrail', 'sys_usereventtrail',
      'sys_objeventtrail', 'sys_macconf_seceventtrail', 'sys_logonoff_seceventtrail']
    when 1 then array['sys_priv_cliquetrail', 'sys_stmt_cliquetrail', 'sys_user_cliquetrail', 'sys_object_cliquetrail',
      'sys_macconf_cliquetrail', 'sys_logonoff_cliquetrail', 'sys_seqclique_trail'] else array[]::text[] end loop
    execute format('delete from info_schem.%I', t);
  end loop;
end $$;
