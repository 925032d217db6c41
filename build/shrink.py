#!/usr/bin/env python3
"""Compile; put every source file with an error on not-built.txt; repeat until the build compiles.
Usage: python3 build/shrink.py [--grow]  (--grow first empties the list of files, i.e. tries everything again)"""
import re, subprocess, sys, os
os.chdir(subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip())
LIST='not-built.txt'
def load():
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]
hdr=[l for l in open(LIST) if l.startswith('#')]
if '--grow' in sys.argv:
    out=set()
else:
    out=set(load())
rnd=0
while True:
    rnd+=1
    open(LIST,'w').write(''.join(hdr)+''.join(p+'\n' for p in sorted(out)))
    r=subprocess.run(['mvn','-B','-o','-q','compile'],capture_output=True,text=True,env=dict(os.environ,MAVEN_OPTS=os.environ.get('MAVEN_OPTS','-Xmx3g')))
    log=r.stdout+r.stderr
    open('target/shrink-last.log','w').write(log)
    bad=set(re.findall(r'target/app-src/([^\s:]+\.(?:kt|java))', log))
    for fq in set(re.findall(r'Exception while generating code for .*? declared in ([\w.]+)', log)):
        # a compiler crash in code generation names the class: find its file
        parts=fq.split('.')
        for i in range(len(parts)-1,0,-1):
            d='target/app-src/'+'/'.join(parts[:i])
            if os.path.isdir(d):
                for f in os.listdir(d):
                    fp=os.path.join(d,f)
                    if os.path.isfile(fp) and re.search(r'((class|object|interface)\s+|@file:JvmName\(")'+re.escape(parts[i])+r'\b', open(fp,errors='replace').read()):
                        bad.add(fp[len('target/app-src/'):])
                break
    if r.returncode==0:
        print(f'round {rnd}: BUILD OK, {len(out)} out'); break
    if not bad:
        print('failed without file errors'); print(log[-3000:]); sys.exit(1)
    out|=bad
    print(f'round {rnd}: +{len(bad)} -> {len(out)} out', flush=True)
