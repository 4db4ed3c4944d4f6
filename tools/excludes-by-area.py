#!/usr/bin/env python3
"""Rewrites compile-excludes.txt: keeps its fixed sections (those before '# pending') and sorts the pending files
under one heading per area of the jobs map (longest path prefix wins). Usage: python3 tools/excludes-by-area.py [extra files...]"""
import re, sys
RULES = open(sys.argv[1]).read() if False else None
AREAS = {}
text = open('../shared/jobs.md').read()
block = text.split('## Appendix', 1)[1].split('```')[1]
for line in block.strip().splitlines():
    area, prefixes = line.split(':', 1)
    for p in prefixes.split():
        p = p.replace('CVA/', 'com/valraro/ajax/')
        AREAS[p] = area
def area(path):
    best = ''
    for p in AREAS:
        if (path == p or path.startswith(p + '/')) and len(p) > len(best):
            best = p
    return AREAS.get(best, 'OTHER')
lines = open('compile-excludes.txt').read().splitlines()
fixed, pending, in_pending = [], [], False
for l in lines:
    if l.startswith('# pending') or l.startswith('# round') or l.startswith('# not compiling'):
        in_pending = True; continue
    if in_pending:
        if l and not l.startswith('#'): pending.append(l)
    else:
        fixed.append(l)
fixed_files = {l for l in fixed if l and not l.startswith('#')}
pending = sorted(set(pending + sys.argv[1:]) - fixed_files)
out = fixed[:]
while out and not out[-1]: out.pop()
groups = {}
for f in pending: groups.setdefault(area(f), []).append(f)
for a in ['START','HOME','ART','MEDIA','FIX','TIX','PROF','AUTH','VER','SYS','CHAT','WEB','CORE','OTHER']:
    if a in groups:
        out += ['', '# pending (%s): does not compile yet; its area issue brings it in' % a] + groups[a]
open('compile-excludes.txt', 'w').write('\n'.join(out) + '\n')
print(len(pending), 'pending', {a: len(v) for a, v in groups.items()})
