/*
 * Test helpers for job scripts. of writes a job, parses the buffer, asserts that it is valid and
 * rebuilds into a job, and returns the rebuilt job. tapeNode builds a single-tape destination or
 * source, and firstTape reads it back.
 */
package cai.arcserve.backend.jobscript;

import static org.junit.Assert.assertTrue;

/** Writes a job as an encrypted job script and parses it back through ASQScript. */
final class RoundTrip {
    static ASQJob of(ASQJob job) {
        ASQScript parsed = parse(new ASQScript(job).getJobBuffer());
        assertTrue(parsed.isValid());
        // PASQJob is the holder that createASQJob fills with the rebuilt job.
        PASQJob back = new PASQJob();
        assertTrue(parsed.createASQJob(back));
        return back.job;
    }

    static ASQScript parse(String buffer) {
        // The length is passed explicitly, so the whole string is parsed.
        return new ASQScript(buffer.toCharArray(), buffer.length());
    }

    static ASQTapeNode tapeNode(String group, String tape) {
        ASQTapeNode node = new ASQTapeNode("TAPE");
        node.addTape(new ASQTape(group, tape));
        return node;
    }

    static ASQTape firstTape(ASQTapeNode node) {
        return (ASQTape) node.getTapeList().elementAt(0);
    }
}
