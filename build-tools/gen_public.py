#!/usr/bin/env python3
"""Writes values/public.xml pinning the ids of the checked-in R classes, for the resources that exist.

usage: gen_public.py OUT_PUBLIC_XML "RES_DIR RES_DIR ..." R.java [R.java ...]
aapt v1 needs attr to be type 0x01 while the checked-in R has anim 0x01 and attr 0x03: the pins swap
the two types, and ResTypeRemap.java swaps them back after aapt.
"""
import os, re, sys

SWAP = {0x01: 0x03, 0x03: 0x01}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'integer': 'integer',
              'style': 'style', 'attr': 'attr', 'bool': 'bool', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals'}


def defined(res_dirs):
    names = set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                if kind != 'values':
                    names.add((kind, f.split('.')[0]))
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8', errors='replace').read()
                names.update(('id', n) for n in re.findall(r'"@\+id/([\w.]+)"', text))
                if kind == 'values':
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([\w.]+)"', text):
                        if tag == 'item':
                            continue
                        if tag in VALUE_TAGS and not name.startswith('android:'):
                            names.add((VALUE_TAGS[tag], name))
                    for typ, name in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([\w.]+)"', text):
                        names.add((typ, name))
                    for name, typ in re.findall(r'<item\s[^>]*?name="([\w.]+)"[^>]*?type="(\w+)"', text):
                        names.add((typ, name))
    return names


def main():
    out, res_dirs, r_files = sys.argv[1], sys.argv[2].split(), sys.argv[3:]
    have = defined(res_dirs)
    pins = {}
    for path in r_files:
        src = open(path, encoding='utf-8').read()
        for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
            typ, body = m.group(1), m.group(2)
            if typ == 'styleable':
                continue
            for f in re.finditer(r'public static final int (\w+) ?= ?(-?(?:0x)?[0-9a-fA-F]+);', body):
                name, val = f.group(1), int(f.group(2), 0) & 0xffffffff
                if typ == 'style':
                    name = name.replace('_', '.')
                if (typ, name) not in have:
                    continue
                t = (val >> 16) & 0xff
                if (val >> 24) == 0x7f and t in SWAP:
                    val = (val & 0xff00ffff) | (SWAP[t] << 16)
                pins[(typ, name)] = val
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as fo:
        fo.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        # aapt v1 takes an id made by "@+id/" in a layout as undefined for a pin: declare it here
        for (t, n) in sorted(k for k in pins if k[0] == 'id'):
            fo.write(f'    <item type="id" name="{n}"/>\n')
        for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
            fo.write(f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n')
        fo.write('</resources>\n')
    print(f'gen_public: {len(pins)} pinned ids')


main()
