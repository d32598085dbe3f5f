package print.transport
