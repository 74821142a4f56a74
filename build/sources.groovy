// Which source files are in the build: everything under src/main/java (and the SDK stand-ins in stubs/sdk)
// except the files named in the out-of-build list (property build.outOfBuild, one path a line, # comments).
// Sets build.kotlinSources (every file, for kotlinc, which reads the Java ones too) and build.javaIncludes
// (the Java files, relative to src/main/java, for javac); compile errors then name the real paths.
def base = project.basedir
def listFile = new File(base, project.properties['build.outOfBuild'])
def out = listFile.isFile() ? listFile.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set : [] as Set
def src = new File(base, 'src/main/java')
def files = []
[src, new File(base, 'stubs/sdk'), new File(base, 'src/main/dagger-stubs')].findAll { it.isDirectory() }.each { root ->
  root.eachFileRecurse { f -> if (f.name.endsWith('.kt') || f.name.endsWith('.java')) files << f }
}
def rel = { File f -> base.toPath().relativize(f.toPath()).toString().replace('\\', '/') }
def missing = out.findAll { !new File(base, it).isFile() }
if (missing) log.warn("sources: ${missing.size()} listed files do not exist, e.g. ${missing.take(3)}")
def inBuild = files.findAll { !out.contains(rel(it)) }.sort()
project.properties['build.kotlinSources'] = inBuild*.path.join(',')
// javac compiles the Java files of src/main/java (dagger stubs are for kotlinc only) and of stubs/sdk
def javaIn = inBuild.findAll { it.name.endsWith('.java') && !rel(it).startsWith('src/main/dagger-stubs/') }
project.properties['build.javaIncludes'] = javaIn.collect { f ->
  [src, new File(base, 'stubs/sdk')].find { f.path.startsWith(it.path + File.separator) }.toPath().relativize(f.toPath()).toString()
}.join(',') ?: 'none'
log.info("sources: ${inBuild.size()} files in the build, ${out.size()} out (${listFile.name})")
// kotlin-maven-plugin adds the project's compile source roots to its sources: leave only generated ones there
project.compileSourceRoots.removeAll { new File(it).canonicalPath == src.canonicalPath }
