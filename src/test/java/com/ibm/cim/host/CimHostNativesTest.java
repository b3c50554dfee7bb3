/*
 * Tests the host utilities and their native library against a copied file tree. The tree goes into
 * a class-wide temp folder, its path is set as the zos.root system property, and libcimutils is
 * loaded once before any test. Data sets appear as folders and members as files under datasets/.
 * The tests cover data set allocation, writing, reading, streaming and deletion, and the error
 * keys of failed allocations. They also cover system symbols and IPL values from the tree's
 * settings, jar reading through CimZipLoader, and line editing in CimDatasetContents. A last test
 * runs an XML generation in a scratch JVM through this class's main.
 */
package com.ibm.cim.host;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cim.common.CimException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import testsupport.TestFixtures;

/** The host program's data set, symbol, IPL and HFS calls through libcimutils on a copy of stubs/zos/root. */
class CimHostNativesTest
{
    @TempDir
    static Path root;
    private static String savedRoot;

    @BeforeAll
    static void setUp() throws Exception
    {
        TestFixtures.copyStandInRoot(root);
        // setProperty returns the earlier value, or null if there was none, and it is kept so
        // tearDown can put it back.
        savedRoot = System.setProperty("zos.root", root.toString());
        System.loadLibrary("cimutils");
    }

    @AfterAll
    static void tearDown()
    {
        // A null saved value means the property was unset before. setProperty does not accept
        // null, hence clearProperty.
        if (savedRoot == null)
            System.clearProperty("zos.root");
        else
            System.setProperty("zos.root", savedRoot);
    }

    @Test
    void pdsMemberIsWrittenReadAndDeleted() throws Exception
    {
        CimDatasetDDName pds = new CimDatasetDDName("CIMTEST.DATA");
        CimDatasetDDName member = new CimDatasetDDName("CIMTEST.DATA", "MEM1");
        // Allocating with dispNEW creates the data set, and it is deallocated at once since the
        // test only needs it to exist.
        new CimDatasetDD(pds, CimDatasetDDConstants.dispNEW, new CimDatasetDDSpace((byte) 2, 1, 1, 5),
                         new CimDatasetDDDCB((byte) -112, 3200, 80)).deallocate();
        Vector lines = new Vector(Arrays.asList("RECORD 1", "RECORD 2"));
        // A member name on the DD name addresses the member; null is passed as the second argument
        // throughout these tests.
        CimDatasetUtilities.write(member, null, lines);

        assertEquals(lines, CimDatasetUtilities.read(member, null));
        // The written member appears as a plain file at datasets/<data set>/<member> in the copied
        // tree.
        assertTrue(Files.isRegularFile(root.resolve("datasets/CIMTEST.DATA/MEM1")));
        // The lower-case mem1 is still found, so the lookup does not depend on the case given.
        assertTrue(CimDatasetUtilities.memberExists(pds, null, "mem1"));
        CimDatasetUtilities.deletePDSMember(member, null);
        assertFalse(CimDatasetUtilities.memberExists(pds, null, "MEM1"));
        CimDatasetUtilities.deleteDataset(pds, null);
        assertFalse(CimDatasetUtilities.datasetExists(pds));
    }

    @Test
    void datasetStreamFillsAtTheOffsetAndEndsWithMinusOne() throws Exception
    {
        CimDatasetDDName pds = new CimDatasetDDName("CIMTEST.STREAM");
        CimDatasetDDName member = new CimDatasetDDName("CIMTEST.STREAM", "MEM1");
        new CimDatasetDD(pds, CimDatasetDDConstants.dispNEW, new CimDatasetDDSpace((byte) 2, 1, 1, 5),
                         new CimDatasetDDDCB((byte) -112, 3200, 80)).deallocate();
        CimDatasetUtilities.write(member, null, new Vector(Arrays.asList("RECORD 1")));
        byte[] data = Files.readAllBytes(root.resolve("datasets/CIMTEST.STREAM/MEM1"));

        CimDatasetInputStream in = new CimDatasetInputStream(member);
        // Two spare bytes at the front check that read honours the offset: the member's bytes must
        // land from buf[2] onward.
        byte[] buf = new byte[data.length + 2];
        assertEquals(data.length, in.read(buf, 2, data.length));
        assertArrayEquals(data, Arrays.copyOfRange(buf, 2, buf.length));
        // After all bytes have been read, the next read returns -1, as InputStream requires at the
        // end of the stream.
        assertEquals(-1, in.read(new byte[8]));
        in.close();
        CimDatasetUtilities.deleteDataset(pds, null);
    }

    @Test
    void allocationErrorsGiveTheirMessages() throws Exception
    {
        CimDatasetDDName missing = new CimDatasetDDName("CIMTEST.MISSING");
        // A plain allocation of a data set that does not exist gives CIMS0161.
        CimException e = assertThrows(CimException.class, () -> new CimDatasetDD(missing));
        assertEquals("CIMS0161", e.getCimMessage().getKey());
        CimDatasetDDName catalog = new CimDatasetDDName("SYS1.CATALOG.VMSILIB");
        // The name that getMCatDSN returns below is refused as a NEW allocation with CIMS0175, and
        // on volume NOVOL1 with CIMS0179.
        e = assertThrows(CimException.class, () -> new CimDatasetDD(catalog, CimDatasetDDConstants.dispNEW));
        assertEquals("CIMS0175", e.getCimMessage().getKey());
        e = assertThrows(CimException.class, () -> new CimDatasetDD(catalog, new CimDatasetDDLocation("NOVOL1")));
        assertEquals("CIMS0179", e.getCimMessage().getKey());
    }

    @Test
    void symbolsAndIplDataComeFromTheSettings() throws Exception
    {
        assertEquals("CIM1", CimHostUtilities.getSystemSymbol("&SYSNAME."));
        // &SYSUID. is left as it is. In SYS1.&SYSNAME..&SYSCLONE.. each symbol's own closing dot
        // is consumed and the next dot stays, giving SYS1.CIM1.C1.
        assertEquals("SYS1.CIM1.C1.&SYSUID.", CimHostUtilities.resolveSystemSymbols("SYS1.&SYSNAME..&SYSCLONE..&SYSUID."));
        assertEquals("CIMPLEX", CimHostUtilities.getSysplexName());
        assertEquals("ZOSRES", CimHostUtilities.getIplVolser());
        assertEquals("SYS1.CATALOG.VMSILIB", CimHostUtilities.getMCatDSN());
        assertEquals("SYS1.IPLPARM", CimHostUtilities.getLoadDSN());
    }

    @Test
    void jarEntryWithoutSizeInItsLocalHeaderIsRead() throws Exception
    {
        Path jar = root.resolve("plugin.jar");
        // JarOutputStream writes a deflated entry with its sizes in a trailing data descriptor
        // instead of in the local header, which is the case under test.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
        {
            out.putNextEntry(new JarEntry("com/x/A.class"));
            out.write("class bytes".getBytes());
        }
        CimZipLoader loader = new CimZipLoader();
        loader.setSearchPath(jar.toString());
        // Both the search-path read and the static read of the named jar must return the entry's
        // bytes.
        assertArrayEquals("class bytes".getBytes(), loader.readZipEntryUseSearchPath("com/x/A.class"));
        assertArrayEquals("class bytes".getBytes(), CimZipLoader.readZipEntry(jar.toString(), "com/x/A.class"));
    }

    @Test
    void searchPathIsReadInTheGivenOrder() throws Exception
    {
        Path[] jars = { root.resolve("first.jar"), root.resolve("second.jar") };
        for (Path jar : jars)
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
            {
                out.putNextEntry(new JarEntry("test.properties"));
                out.write(jar.getFileName().toString().getBytes());
            }
        CimZipLoader loader = new CimZipLoader();
        for (int i = 0; i < 2; i++)
        {
            // Runs twice with the order swapped. Each jar's test.properties holds its own file
            // name, so the bytes show which jar was read, and it must be the first one listed.
            String path = jars[i] + File.pathSeparator + jars[1 - i];
            loader.setSearchPath(path);
            // getSearchPath gives the path back with a trailing separator added.
            assertEquals(path + File.pathSeparator, loader.getSearchPath());
            assertArrayEquals(jars[i].getFileName().toString().getBytes(), loader.readZipEntryUseSearchPath("test.properties"));
            // getLastPath names the jar the entry was read from.
            assertEquals(jars[i].toString(), loader.getLastPath());
        }
    }

    @Test
    void eachContentsKeepsItsOwnLines() throws Exception
    {
        Path a = Files.writeString(root.resolve("a.txt"), "LINE A1\nLINE A2\n");
        Path b = Files.writeString(root.resolve("b.txt"), "LINE B1\n");
        CimDatasetContents first = new CimDatasetContents(a.toFile());
        CimDatasetContents second = new CimDatasetContents(b.toFile());
        first.replaceLine(1, "LINE A0");
        assertEquals(List.of("LINE A0", "LINE A2"), first.getContents());
        assertEquals(List.of("LINE B1"), second.getContents());
    }

    @Test
    void aFileWithoutTextGivesEmptyPlainText() throws Exception
    {
        // Both an empty file and a file of only newlines must count as having no lines.
        for (String text : List.of("", "\n\n"))
        {
            Path f = Files.writeString(root.resolve("h.txt"), text);
            CimDatasetContents contents = new CimDatasetContents(f.toFile());
            assertEquals(0, contents.getLineNumberLast());
            assertEquals(CimDatasetContents.DataFormat.PLAINTEXT, contents.getDataFormat());
        }
    }

    @Test
    void aFileThatCannotBeReadGivesCims0707() throws Exception
    {
        File missing = root.resolve("missing.txt").toFile();
        // A missing file makes the constructor fail with CIMS0707.
        CimException e = assertThrows(CimException.class, () -> new CimDatasetContents(missing));
        assertEquals("CIMS0707", e.getCimMessage().getKey());
    }

    @Test
    void aDatasetThatCannotBeReadGivesCims0707() throws Exception
    {
        CimDatasetDDName pds = new CimDatasetDDName("CIMTEST.NOREAD");
        new CimDatasetDD(pds, CimDatasetDDConstants.dispNEW, new CimDatasetDDSpace((byte) 2, 1, 1, 5),
                         new CimDatasetDDDCB((byte) -112, 3200, 80)).deallocate();
        // The member NOSUCH is never written, so reading through this DD fails with CIMS0707. The
        // DD is freed and the data set deleted afterwards.
        CimDatasetDD dd = new CimDatasetDD(new CimDatasetDDName("CIMTEST.NOREAD", "NOSUCH"));
        CimException e = assertThrows(CimException.class, () -> new CimDatasetContents(dd));
        assertEquals("CIMS0707", e.getCimMessage().getKey());
        dd.deallocate();
        CimDatasetUtilities.deleteDataset(pds, null);
    }

    @Test
    void linesGoBeforeOrAfterTheGivenLine() throws Exception
    {
        Path f = Files.writeString(root.resolve("c.txt"), "LINE 1\nLINE 2\nLINE 3\n");
        CimDatasetContents contents = new CimDatasetContents(f.toFile());
        contents.insertLineBefore(2, "BEFORE 2");
        contents.appendLineAfter(1, "AFTER 1");
        assertEquals(List.of("LINE 1", "AFTER 1", "BEFORE 2", "LINE 2", "LINE 3"), contents.getContents());
    }

    @Test
    void theAppendedLineBecomesTheCurrentLine() throws Exception
    {
        Path f = Files.writeString(root.resolve("e.txt"), "LINE 1\nLINE 2\nLINE 3\n");
        CimDatasetContents contents = new CimDatasetContents(f.toFile());
        contents.appendLineAfter(1, "AFTER 1");
        assertEquals(2, contents.getCurrentLineNumber());
        assertEquals("AFTER 1", contents.getCurrentLine());
    }

    @Test
    void replaceAllInsideTheMarginsTakesEveryMatch() throws Exception
    {
        Path f = Files.writeString(root.resolve("d.txt"), "--AB-AB-AB\n");
        CimDatasetContents contents = new CimDatasetContents(f.toFile());
        // Margins are 1-based columns. With the left margin at 3 the leading -- lies outside the
        // search, and all three AB matches are replaced.
        contents.setEditMargins(3, 80);
        assertTrue(contents.replace(1, "AB", "X", CimDatasetContents.Occurrence.ALL));
        assertEquals("--X-X-X", contents.getLine(1));
    }

    @Test
    void replaceAllLeavesMatchesRightOfTheMarginAlone() throws Exception
    {
        Path f = Files.writeString(root.resolve("f.txt"), "AB-AB-AB-AB\nAB-AB-AB\n");
        CimDatasetContents contents = new CimDatasetContents(f.toFile());
        // Columns 1 to 5 cover AB-AB, so only the first two matches change. The third AB, at
        // columns 7 and 8, stays outside the margin in both lines, even where XYZW makes the text
        // before it longer.
        contents.setEditMargins(1, 5);
        assertTrue(contents.replace(1, "AB", "X", CimDatasetContents.Occurrence.ALL));
        assertEquals("X-X-AB-AB", contents.getLine(1));
        assertTrue(contents.replace(2, "AB", "XYZW", CimDatasetContents.Occurrence.ALL));
        assertEquals("XYZW-XYZW-AB", contents.getLine(2));
    }

    @Test
    void aLineShorterThanTheLeftMarginDoesNotEndTheSearch() throws Exception
    {
        Path f = Files.writeString(root.resolve("g.txt"), "A\n--AB\n");
        CimDatasetContents contents = new CimDatasetContents(f.toFile());
        contents.setLocateMargins(3, 80);
        assertEquals("--AB", contents.locate(1, "AB"));
        assertEquals(2, contents.getCurrentLineNumber());
    }

    @Test
    void simulatedJobFilesGoToTheWorkingFolder()
    {
        // In simulate mode temporary job files go to ./, otherwise to /tmp/.
        assertEquals(CimJavaConfiguration.cvSimulateMode ? "./" : "/tmp/", CimJavaConfiguration.tmpHFSfilePath);
    }

    @Test
    void xmlGenerateKeepsTheLibrariesItIsGiven() throws Exception
    {
        // Runs main below in a new JVM whose working folder is hfs/tmp in the copied tree.
        // zos.root is passed on explicitly, since a child JVM does not inherit system properties.
        String out = TestFixtures.outputOf(TestFixtures.scratchJvm(root.resolve("hfs/tmp"), "-Dzos.root=" + root,
            getClass().getName()));
        // main prints the return code and whether each of the two data sets still exists after
        // deleteTempDatasets.
        assertTrue(out.contains("rc 0 load true dtd true"), out);
    }

    /** In a scratch JVM in the stand-in's /tmp, where simulate mode reads cim.utility.output. */
    public static void main(String[] args)
    {
        TestFixtures.endAfter(() -> {
            System.loadLibrary("cimutils");
            // the job's properties, which the host program's start reads: none are needed here
            java.lang.reflect.Field job = CimJava.class.getDeclaredField("cvProperties");
            job.setAccessible(true);
            job.set(null, new Properties());
            // Both libraries are created empty first, so if they still exist after
            // deleteTempDatasets, the generator did not remove them as temporary data sets.
            CimDatasetDDName load = new CimDatasetDDName("CIMTEST.XMLGLOAD");
            CimDatasetDDName dtd = new CimDatasetDDName("CIMTEST.XMLGDTD");
            for (CimDatasetDDName n : new CimDatasetDDName[] { load, dtd })
                new CimDatasetDD(n, CimDatasetDDConstants.dispNEW, new CimDatasetDDSpace((byte) 2, 1, 1, 5),
                                 new CimDatasetDDDCB((byte) -112, 3200, 80)).deallocate();
            Properties p = new Properties();
            // Key and value pairs, set one after the other below; the two DSNAME_ entries name the
            // data sets just created.
            String[] values = { "SMPEHLQ", "SYS1", "ISPFHLQ", "ISP", "PREFIX", "ISP", "GLOBALCSI", "CIM.GLOBAL.CSI",
                "DSNAME_CPPXMLG", "CIMTEST.XMLGLOAD", "DSNAME_CPPXMLG_DTD", "CIMTEST.XMLGDTD" };
            for (int i = 0; i < values.length; i += 2)
                p.setProperty(values[i], values[i + 1]);
            CimXMLGenerate gnr8 = new CimXMLGenerate();
            gnr8.setParameters(true, p);
            int rc = gnr8.generate();
            gnr8.deleteTempDatasets();
            System.out.println("rc " + rc + " load " + CimDatasetUtilities.datasetExists(load)
                + " dtd " + CimDatasetUtilities.datasetExists(dtd));
        });
    }

    @Test
    void hfsFileStatIsTheFileOfTheWorkingFolder()
    {
        // A relative path resolves against the JVM's working folder, where the test expects
        // pom.xml.
        CimHFSFile pom = new CimHFSFile("pom.xml");
        assertEquals(new File("pom.xml").length(), pom.getSize());
        // 0200 is the octal owner-write bit of the mode, and it must agree with what Java reports
        // as writable.
        assertEquals(new File("pom.xml").canWrite(), (pom.getMode() & 0200) != 0);
        // A file that does not exist gives a size of -1.
        assertEquals(-1, new CimHFSFile("no/such/file").getSize());
    }
}
